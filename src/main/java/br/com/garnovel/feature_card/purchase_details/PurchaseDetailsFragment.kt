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
import app.purchase.compose.PurchaseDetailsViewModel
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

    private val detailsViewModel: PurchaseDetailsViewModel by viewModel()

    internal val statementView: StatementView by inject { parametersOf(this) }

    var sheet: ComposeBottomSheet? = null
    var bottomSheet: ComposeBottomSheet? = null
    internal var termsDialog: TermsDialogFragment? = null

    /** The purchase the extract hands on as JSON (argument purchaseDetailsModel). */
    val purchaseDetails: ProductDetailAndExtractModel by lazy {
        Gson().fromJson(requireArguments().getString("purchaseDetailsModel"), ProductDetailAndExtractModel::class.java)
    }

    /** The insurance whose terms were asked for last. */
    var selectedProductType: ProductType = ProductType.PREMIUM_WARRANTY

    fun purchaseViewModel(): PurchaseDetailsViewModel = detailsViewModel

    fun getViewModel(): PurchaseDetailsViewModel = detailsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreenView("purchase_details")
        detailsViewModel.loadProductDetail(purchaseDetails.idVariation, purchaseDetails.branchCode, purchaseDetails.saleType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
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
            PurchaseDetailsContent(this@PurchaseDetailsFragment)(this)
        }
        // The terms of the insurance chosen in the insurance section, once the server has sent them.
        ResourceObserver.Observe(this, detailsViewModel.ticketState.value, onSuccess = { InitPurchaseDetailsAction(this, it)() })
    }

    @Composable
    fun ProductDetailAndExtractModel.SaleDetailsSection(saleType: Int) {
        val product = detailsViewModel.productDetailState.value.data
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = nameProduct,
                style = LocalAppTypography.current.bold.medium.copy(color = LocalAppColors.current.neutral.textPrimary)
            )
            // The store comes from the server's product detail; the extract hands on none.
            renderDetailRow(R.string.store, product?.branch ?: store.orEmpty())
            renderDetailRow(R.string.purchase_date, date)
            if (saleType != 5 && saleType != 8) {
                renderDetailRow(R.string.quantity, units.toString())
                renderDetailRow(R.string.unit_value, unitValue.asCurrency())
            }
            renderDetailRow(R.string.installment, "${installment ?: 0}x ${installmentValue.asCurrency()}")
            renderDetailRow(R.string.total_price, totalValue.asCurrency())
        }
    }

    /** Sale type 5: bought at a partner store. */
    @Composable
    fun ExtraSaleSection() {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.purchase_at_partner_stores),
            style = LocalAppTypography.current.bold.medium.copy(color = LocalAppColors.current.primary.light)
        )
    }

    /** The premium warranty and multi insurance bought with the purchase (PurchaseDetailsContent). */
    @Composable
    fun InsuranceSection() {
        Column(modifier = Modifier.fillMaxWidth()) {
            InsuranceContent(this@PurchaseDetailsFragment)
        }
    }

    /** The premium warranty's row: its name tells what it is, "see details" runs [action]. */
    @Composable
    fun renderPremiumWarrantyRow(icon: Int, title: Int, action: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = painterResource(icon), contentDescription = null, tint = LocalAppColors.current.primary.main)
            Spacer(Modifier.width(8.dp))
            Text(
                modifier = Modifier.clickable(onClick = ShowInsuranceMessageAction(ProductType.PREMIUM_WARRANTY, this@PurchaseDetailsFragment)),
                text = stringResource(title),
                style = LocalAppTypography.current.bold.small.copy(color = LocalAppColors.current.neutral.textPrimary)
            )
            Spacer(Modifier.weight(1f))
            Text(
                modifier = Modifier.clickable(onClick = action),
                text = stringResource(R.string.see_details),
                style = LocalAppTypography.current.bold.small.copy(color = LocalAppColors.current.primary.main)
            )
        }
    }

    @Composable
    private fun renderDetailRow(label: Int, value: String) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(
                text = stringResource(label),
                style = LocalAppTypography.current.regular.body.copy(color = LocalAppColors.current.neutral.textSecondary)
            )
            Spacer(Modifier.width(8.dp).weight(1f))
            Text(
                text = value,
                style = LocalAppTypography.current.bold.small.copy(color = LocalAppColors.current.neutral.textPrimary)
            )
        }
    }
}
