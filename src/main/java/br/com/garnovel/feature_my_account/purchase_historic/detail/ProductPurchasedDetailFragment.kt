package br.com.garnovel.feature_my_account.purchase_historic.detail

import app.nav.callbacks.Navigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import android.content.pm.ActivityInfo
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.permission.AuthCardFragment
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.userbar.Header
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import purchase.detail.InvoiceDownloadViewModel
import purchase.detail.PurchaseDetailContent
import purchase.detail.PurchaseDetailContentWrapper
import purchasehistory.PurchaseHistoricDetailModel

/**
 * The details of one purchase of the history: date and place, payment, and the invoice download.
 * The purchase arrives as JSON under "argPurchaseProductDetail".
 */
class ProductPurchasedDetailFragment : AuthCardFragment() {

    val requireViewModel: InvoiceDownloadViewModel by viewModels()

    /**
     * The account navigator, built with this fragment; a product's rating card opens the rating
     * screen through it (ProductDetailClickAction).
     */
    internal val koinService: Lazy<Navigator> = inject { parametersOf(this) }

    /**
     * The sale whose invoice was asked for last, kept for the download once it may start.
     */
    var pendingKey: String = ""

    /**
     * The invoice dialog while it is shown; the download's success dismisses and clears it.
     */
    var invoiceDialog: DialogFragment? = null

    /**
     * Null when the argument is missing or is not a purchase.
     */
    val purchaseProductDetail: PurchaseHistoricDetailModel? by lazy {
        arguments?.getString("argPurchaseProductDetail")?.let {
            try {
                Gson().fromJson(it, PurchaseHistoricDetailModel::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun lockPortrait() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    @Composable
    override fun renderHeader() {
    }

    @Composable
    override fun renderBody() {
        PurchaseDetailContentWrapper(this)()
    }

    @Composable
    fun renderContainer() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Header(
                title = stringResource(R.string.purchase_details),
                showClose = false,
                onBackClick = { findNavController().navigateUp() }
            )
            PurchaseDetailContent(this@ProductPurchasedDetailFragment)()
        }
    }

    /**
     * A card with two labelled values side by side, an optional icon before them and an optional
     * description under them. An empty label hides its value too.
     */
    @Composable
    fun renderDetails(
        title: String,
        value: String,
        secondaryTitle: String,
        secondaryValue: String,
        icon: Int? = null,
        description: String? = null
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.5.dp, AppColorsLocal.current.primary.light),
            elevation = 0.dp
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    icon?.let {
                        Icon(
                            painter = painterResource(it),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = AppColorsLocal.current.primary.main
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    DetailValue(title, value, Modifier.weight(1f))
                    if (secondaryTitle.isNotEmpty()) {
                        DetailValue(secondaryTitle, secondaryValue, Modifier.weight(1f))
                    }
                }
                description?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 8.dp),
                        style = AppTypographyLocal.current.regular.size12.copy(color = AppColorsLocal.current.neutral.gray2)
                    )
                }
            }
        }
    }

    @Composable
    private fun DetailValue(title: String, value: String, modifier: Modifier) {
        Column(modifier = modifier) {
            Text(
                text = title,
                style = AppTypographyLocal.current.regular.size12.copy(color = AppColorsLocal.current.neutral.gray2)
            )
            Text(
                text = value,
                style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.gray1)
            )
        }
    }
}
