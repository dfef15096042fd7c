/*
 * Shows one extract entry as a Compose screen inside an authenticated card fragment. The entry
 * arrives as JSON in the fragment arguments and is parsed into productDetail. It is then drawn as
 * an optional installments badge, a date and value row, and a lazy list of its items. renderHeader
 * parses the arguments and reads the open-status flag before it draws that content. renderBody
 * draws only the toolbar, whose title uses the parsed quantity.
 */
package br.com.garnovel.feature_card.dialog.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.userbar.Header
import app.fragments.formatAsCurrency
import app.format.DateUtils
import invoice.ExtractProductDetailModel
import app.premium.sheet.ProductItemContent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class ProductListDetailFragment : AuthCardFragment() {

    /**
     * Resolved lazily through Koin on first access, with this fragment passed as the injection
     * parameter.
     */
    val viewModel : StatementView by inject { parametersOf(this) }

    /**
     * Stays null until renderHeader parses the arguments successfully; the composables that read
     * it fall back to default text or skip content while it is null.
     */
    internal  var productDetail : ExtractProductDetailModel? = null

    /**
     * Set from the isOpenStatus argument whenever arguments exist, and Bundle.getBoolean gives
     * false when that key is missing; it stays null only if the fragment has no arguments.
     */
    var openStatus : Boolean? = null




    @Composable
    override fun renderHeader() {
        arguments?.getString("extractProductDetail")?.let {
            // Any exception during parsing, such as malformed JSON, is caught and yields null, so
            // a bad argument leaves productDetail as it was; a missing key skips this block
            // entirely.
            val model  = try {
                val adapter = Gson().getAdapter(TypeToken.get(ExtractProductDetailModel::class.java))
                adapter.fromJson(it)
            } catch (e: Exception) {
                null
            }
            model?.let { it1 ->
                productDetail = it1

            }
        }
        arguments?.let {
            openStatus = it.getBoolean("isOpenStatus")
        }

        // Drawn after the assignments above so the content reads the freshly parsed detail; the
        // parsing runs again on each call of this composable.
        DetailContent()
    }


    @Composable
    override fun renderBody() {
        // When productDetail is null, toString on the nullable quantity produces the text "null"
        // in the title argument.
        Header(
            title = stringResource(
                R.string.bottom_sheet_product_list_toolbar_text,
                productDetail?.quantity.toString()
            ),
            showBack = false,
            onCloseClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    @Composable
    fun ProductDetailList(model : ExtractProductDetailModel){
        // Builds one row per entry in model.items, and a null list gives no rows.
        // ProductItemContent builds each row from the item list, this fragment and the whole
        // model, then is invoked with the item scope and the row index.
        LazyColumn(
            content = {
                val items = model.items.orEmpty()
                items(
                    items.size,
                    contentType={ null },
                    itemContent = { index ->
                        ProductItemContent(items, this@ProductListDetailFragment, model).invoke(this, index)
                    })
            }
        )
    }


    @Composable
    fun PriceSummary(){
        Row(
            modifier = Modifier.fillMaxWidth().padding(start=4.dp,end = 4.dp,top=8.dp,bottom=16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Sample values shown in the IDE preview
            val product = if(LocalInspectionMode.current){
                "19 ABR"
            } else productDetail?.date?.let { it.let { date -> DateUtils.date(DateUtils.getDateFromString(date)).replace(".","") ?: "" }  } ?: ""

            // Outside the preview, the stored date string is parsed and reformatted through
            // DateUtils, then its dots are removed; a missing date gives an empty string.
            Text(
                text = product,
                textAlign = TextAlign.Start,
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size16.copy(color = AppColorsLocal.LocalAppColors.current.neutralPalette.gray2)
            )

            // Formats the value as currency, and uses a fixed zero-amount text when productDetail
            // or its value is null.
            Text(
                text = (if (LocalInspectionMode.current){
                    "R$ 37,80"
                } else { productDetail?.value?.let { it.formatAsCurrency() } ?: "R$ 0,00" }),
                textAlign = TextAlign.Start,
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size16.copy(color = AppColorsLocal.LocalAppColors.current.primaryPalette.lightest)
            )
        }
    }

    @Composable
    fun DetailContent() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Comparing with true makes a null productDetail hide the badge, just as an entry
            // without multiple installments does.
            if(productDetail?.hasMultipleInstallments() == true) {
                // The full-width box lets the badge align to the end of the row.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.bottom_shee_product_list_installments),
                        style = AppTypographyLocal.LocalAppTypography.current.bold.size12.copy(color = AppColorsLocal.LocalAppColors.current.neutralPalette.gray2),
                        modifier = Modifier
                            .background(AppColorsLocal.LocalAppColors.current.primaryPalette.dark, RoundedCornerShape(8))
                            .align(Alignment.CenterEnd)
                            .padding(horizontal = 4.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
            PriceSummary()
            // When no detail was parsed the list is left out, while the price row above still
            // renders with its fallbacks.
            productDetail?.let {
                ProductDetailList(it)
            }
        }
    }


}
