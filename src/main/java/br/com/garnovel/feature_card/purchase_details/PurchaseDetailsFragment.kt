/*
 * Shows one purchase from the card extract, rebuilt from the JSON argument purchaseDetailsModel.
 * When the view is created, it asks the view model for the product detail using the purchase's
 * variation, branch code and sale type. Once that answer is in, storeName uses its branch instead
 * of the store the extract carries. The body hands this fragment to PurchaseDetailsContent, and a
 * separate observer on ticketState runs InitPurchaseDetailsAction with the result. The public
 * render functions and properties below read purchaseDetails and the view model's state each time
 * they run. The sale type decides which rows are visible, and the sheets held here are dismissed
 * when the view is destroyed.
 */
package br.com.garnovel.feature_card.purchase_details

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.sheet.ComposeBottomSheet
import app.permission.AuthCardFragment
import app.purchase.compose.PurchaseDetailsContent as InsuranceContent
import app.purchase.compose.PurchaseAtPartnerStoresContent
import app.purchase.compose.PurchaseDetailsBodyContent
import app.purchase.compose.PurchaseDetailsModel
import app.purchase.compose.PurchaseDetailsViewModel
import app.purchase.compose.PurchaseInfoRowContent
import app.terms.TermsDialogFragment
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.userbar.Header
import base.ResourceObserver
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import format.asCurrency
import insurance.query.ProductType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import product.model.ProductDetailAndExtractModel

/**
 * Details of one purchase of the extract: the product (its image and store from the server), the sale's values and
 * the insurances bought with it.
 */
class PurchaseDetailsFragment : AuthCardFragment() {

    /**
     * Koin view model scoped to this fragment. productDetailState and ticketState are read from it
     * during composition.
     */
    private val detailsViewModel: PurchaseDetailsViewModel by viewModel()

    /**
     * Injected lazily by Koin with this fragment as its parameter, so it is built on first use
     * rather than when the fragment is constructed.
     */
    internal val statementView: StatementView by inject { parametersOf(this) }

    /**
     * These sheets live on the fragment, not the view, so they outlive a destroyed view; this is
     * why onDestroyView runs both dismiss actions.
     */
    var sheet: ComposeBottomSheet? = null
    var bottomSheet: ComposeBottomSheet? = null
    internal var termsDialog: TermsDialogFragment? = null

    /** The purchase the extract hands on as JSON (argument purchaseDetailsModel). */
    val purchaseDetails: ProductDetailAndExtractModel by lazy {
        // Parsed once, on first access; onViewCreated is the first reader. requireArguments throws
        // if the fragment was given no arguments, and Gson throws on malformed JSON.
        Gson().fromJson(requireArguments().getString("purchaseDetailsModel"), ProductDetailAndExtractModel::class.java)
    }

    /** The insurance whose terms were asked for last. */
    var selectedProductType: ProductType = ProductType.PREMIUM_WARRANTY

    /**
     * Both accessors return the same instance, for code that holds the fragment rather than the
     * view model.
     */
    fun purchaseViewModel(): PurchaseDetailsViewModel = detailsViewModel

    fun getViewModel(): PurchaseDetailsViewModel = detailsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreenView("purchase_details")
        // The answer fills productDetailState. Until it arrives, storeName falls back to the
        // extract's store, or to an empty text if the extract has none.
        detailsViewModel.loadProductDetail(purchaseDetails.idVariation, purchaseDetails.branchCode, purchaseDetails.saleType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs both dismiss actions with this fragment once the view is gone, because the sheet
        // fields above are not cleared by the view's destruction.
        DismissPurchaseSheetAction(this)()
        PurchaseDetailsSheetDismisser(this)()
    }

    @Composable
    override fun renderHeader() {
        Header(
            title = stringResource(R.string.purchase_details),
            onBackClick = {
                trackButtonClick("purchase_details", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
        )
    }

    @Composable
    override fun renderBody() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The content is invoked with this Column's scope, so its pieces stack centred and
            // scroll with the column.
            PurchaseDetailsContent(this@PurchaseDetailsFragment)(this)
        }
        // The terms of the insurance chosen in the insurance section, once the server has sent them.
        ResourceObserver.Observe(this, detailsViewModel.ticketState.value, onSuccess = { InitPurchaseDetailsAction(this, it)() })
    }

    @Composable
    fun ProductDetailAndExtractModel.SaleDetailsSection(saleType: Int) = renderInfo()

    /** The sale's date, product and values (PurchaseDetailsBodyContent). */
    @Composable
    fun renderInfo() = PurchaseDetailsBodyContent(purchaseDetails.saleType, this)

    /**
     * These are getters, so they read purchaseDetails on every access rather than keeping a copy.
     */
    val subtitle: String get() = purchaseDetails.date

    val secondaryText: String get() = purchaseDetails.nameProduct

    /** Sale types 5 and 8 have no quantity or unit value; a partner store's store is under renderStores. */
    val rows: List<PurchaseDetailsModel>
        get() = with(purchaseDetails) {
            // The last argument of each model is that row's visibility flag. Example: sale type 8
            // keeps the store row but hides quantity and unit value. Sale type 5 hides all three,
            // because its store is drawn by renderStores.
            val hasUnits = saleType != 5 && saleType != 8
            // The installment and total rows are always shown. A null installment count is shown
            // as 0, so the row reads "0x" followed by the formatted installment value.
            listOf(
                PurchaseDetailsModel(R.drawable.icon_outline_shopping_cart, R.string.store, storeName(), saleType != 5),
                PurchaseDetailsModel(R.drawable.icon_outline_box, R.string.quantity, units.toString(), hasUnits),
                PurchaseDetailsModel(R.drawable.icon_outline_money, R.string.unit_value, unitValue.asCurrency(), hasUnits),
                PurchaseDetailsModel(R.drawable.icon_outline_card_02, R.string.installment, "${installment ?: 0}x ${installmentValue.asCurrency()}", true),
                PurchaseDetailsModel(R.drawable.icon_solid_money, R.string.total_price, totalValue.asCurrency(), true),
            )
        }

    /** The store comes from the server's product detail; the extract hands on none. */
    private fun storeName(): String = detailsViewModel.productDetailState.value.data?.branch ?: purchaseDetails.store.orEmpty()

    /** Sale type 5: bought at a partner store. */
    @Composable
    fun ExtraSaleSection() = PurchaseAtPartnerStoresContent(this)

    @Composable
    fun renderStores() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Unlike the store in rows, this partner-store row also carries the purchase date and
            // is drawn highlighted.
            PurchaseInfoRowContent(R.drawable.icon_outline_shopping_cart, stringResource(R.string.store), storeName(), purchaseDetails.date, highlighted = true)
        }
    }

    /** The premium warranty and multi insurance bought with the purchase (PurchaseDetailsContent). */
    @Composable
    fun InsuranceSection() = renderWarranty()

    @Composable
    fun renderWarranty() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // InsuranceContent is app.purchase.compose.PurchaseDetailsContent under an import
            // alias, so it is not the PurchaseDetailsContent called in renderBody.
            InsuranceContent(this@PurchaseDetailsFragment)
        }
    }

    /** The premium warranty's row: its name tells what it is, "see details" runs [action]. */
    @Composable
    fun renderPremiumWarrantyRow(icon: Int, title: Int, action: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = painterResource(icon), contentDescription = null, tint = LocalAppColors.current.primary.main)
            Spacer(Modifier.width(8.dp))
            // Tapping the title always shows the premium warranty's message, whatever icon and
            // title are passed. Only the "see details" text runs action.
            Text(
                modifier = Modifier.clickable(onClick = ShowInsuranceMessageAction(ProductType.PREMIUM_WARRANTY, this@PurchaseDetailsFragment)),
                text = stringResource(title),
                style = LocalAppTypography.current.bold.small.copy(color = LocalAppColors.current.neutral.textPrimary)
            )
            // The weighted spacer takes the free width, which pushes "see details" to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            Text(
                modifier = Modifier.clickable(onClick = action),
                text = stringResource(R.string.see_details),
                style = LocalAppTypography.current.bold.small.copy(color = LocalAppColors.current.primary.main)
            )
        }
    }

    @Composable
    fun renderPurchaseRow(icon: Int, description: Int, value: String) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = painterResource(icon), contentDescription = null, tint = LocalAppColors.current.primary.main)
            Spacer(Modifier.width(8.dp))
            renderDetailRow(description)
            // The weight makes this spacer take the row's free width, so the value ends at the
            // right edge.
            Spacer(Modifier.width(8.dp).weight(1f))
            Text(
                text = value,
                style = LocalAppTypography.current.bold.small.copy(color = LocalAppColors.current.neutral.textPrimary)
            )
        }
    }

    @Composable
    fun renderDetailRow(description: Int) {
        // The regular secondary style sets the label apart from the bold value that
        // renderPurchaseRow draws beside it.
        Text(
            text = stringResource(description),
            style = LocalAppTypography.current.regular.body.copy(color = LocalAppColors.current.neutral.textSecondary)
        )
    }
}
