/*
 * Shows one purchased product taken from the fragment arguments, with links for what the item
 * allows and a status label mapped from its order status. Invoice bytes arrive through
 * viewModel.invoiceState. ObserveInvoice then shows them in an InvoicePdfBottomSheet, whose
 * dismiss listener is built with this fragment. onDismissed downloads the invoice kept in
 * searchQuery when that string is not empty. onDestroyView clears the sheet and resets
 * invoiceState, so a new view starts without a pending invoice.
 */
package br.com.garnovel.feature_my_account.product.single_product_detail

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.callbacks.InvoicePdfBottomSheet
import app.fragments.postNeutral
import app.fragments.showDialogOnce
import app.image.NetworkImage
import app.nav.callbacks.Navigator
import app.orders.OrderStatus as CardStatus
import app.permission.BasePermissionFragment
import app.product.detail.DismissBottomSheetAction
import app.product.detail.SingleProductDetailModel
import app.product.detail.SingleProductDetailViewModel
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui.button2.LinkButton
import app.ui3.PrimaryButton
import app.userbar.Header
import base.ResourceObserver
import com.artech.eaplic.garnovel.R
import order.OrderStatus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * One purchased product (argument "orderItem", a SingleProductDetailModel): its picture, name,
 * dates and numbers, status, and the actions it allows (copy the order number, download the
 * invoice, track the delivery, rate the product, ask for help).
 */
class SingleProductDetailFragment : BasePermissionFragment() {

    /**
     * Lazy: the navigator is resolved, with this fragment as its parameter, on first use.
     */
    val dependencyLazy: Lazy<Navigator> = inject { parametersOf(this) }

    /**
     * Fragment-scoped, so invoiceState survives view recreation and must be reset in
     * onDestroyView.
     */
    internal val viewModel: SingleProductDetailViewModel by viewModels()

    /**
     * Built only on the first invoice success after the last onDestroyView, then reused.
     */
    internal var invoiceDialog: InvoicePdfBottomSheet? = null

    /**
     * The invoice asked for last; a granted storage permission downloads it (onDismissed).
     */
    var searchQuery: String = ""

    /**
     * The one-argument getParcelable is deprecated from API 33 (TIRAMISU). The typed overload is
     * used there, the old one below. Either returns null when there are no arguments or no
     * "orderItem".
     */
    @Suppress("DEPRECATION")
    fun getOrderItem(): SingleProductDetailModel? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("orderItem", SingleProductDetailModel::class.java)
        } else {
            arguments?.getParcelable("orderItem")
        }

    /**
     * Reading permissionHelper.value resolves the lazy helper on first call.
     */
    fun requestStoragePermission() = permissionHelper.value.checkPermissions()

    override fun onDismissed() {
        // An empty searchQuery means no invoice has been asked for, so nothing is downloaded.
        if (searchQuery.isNotEmpty()) viewModel.downloadInvoice(searchQuery)
    }

    override fun onDestroyView() {
        // dismissAllowingStateLoss does not throw when the view is torn down after the state was
        // saved. Clearing the field makes the next success build a sheet for the new view.
        invoiceDialog?.dismissAllowingStateLoss()
        invoiceDialog = null
        super.onDestroyView()
        // A recreated view must not reopen the last invoice.
        viewModel.invoiceState.postNeutral()
    }

    @Composable
    override fun renderHeader() {
        // With no attached activity the safe calls make back do nothing.
        Header(
            title = stringResource(R.string.product_detail),
            showClose = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    @Composable
    override fun renderBody() {
        // Observed before the early return, so invoice results are handled and reset even when no
        // item could be read.
        ObserveInvoice()
        // Without an item the body draws nothing more.
        val item = getOrderItem() ?: return
        ProductContent(item)
    }

    @Composable
    private fun ObserveInvoice() {
        // Success resets invoiceState to neutral before showing the sheet, so a later
        // recomposition does not show it again. The bytes are passed as they came, null included.
        // An error only resets the state.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.invoiceState.value,
            onSuccess = { bytes: ByteArray? ->
                viewModel.invoiceState.postNeutral()
                if (invoiceDialog == null) {
                    invoiceDialog = InvoicePdfBottomSheet.newInstance(
                        title = getString(R.string.invoice),
                        content = bytes,
                        dismissListener = DismissBottomSheetAction(this)
                    )
                }
                invoiceDialog?.showDialogOnce(this)
            },
            onError = { viewModel.invoiceState.postNeutral() }
        )
    }

    @Composable
    private fun ProductContent(item: SingleProductDetailModel) {
        val colors = LocalAppColors.current
        val typography = LocalAppTypography.current
        // Remembered per composition and handed to CopyCodeAction. While true, the link shows the
        // copied label instead of the copy label; it resets when ProductContent leaves
        // composition.
        val copied = remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 72.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                NetworkImage(
                    url = item.image,
                    contentDescription = item.name,
                    modifier = Modifier.size(72.dp)
                )
                Spacer(Modifier.width(16.dp))
                // weight(1f) gives the text column the width left beside the 72dp image and its
                // 16dp gap.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = item.name,
                        style = typography.bold.size16.copy(color = colors.neutral.gray1)
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = item.date,
                        style = typography.regular.size12.copy(color = colors.neutral.gray2)
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            StatusRow(item)
            Spacer(Modifier.height(16.dp))
            // SpaceBetween puts the order number at the start and the copy link at the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.orderNumber,
                    style = typography.bold.size14.copy(color = colors.neutral.gray1)
                )
                LinkButton(
                    text = stringResource(
                        if (copied.value) R.string.payment_slip_code_button_copied_action else R.string.copy
                    ),
                    onClick = CopyCodeAction(this@SingleProductDetailFragment, item.orderNumber, copied)
                )
            }
            Text(
                text = item.productNumber,
                style = typography.regular.size12.copy(color = colors.neutral.gray2)
            )
            Spacer(Modifier.height(24.dp))
            // Shown only for a non-null, non-blank invoice, which is passed to
            // DownloadInvoiceAction on click.
            item.invoice?.takeIf { it.isNotBlank() }?.let { invoice ->
                LinkButton(
                    text = stringResource(R.string.download_invoice),
                    onClick = { DownloadInvoiceAction(this@SingleProductDetailFragment).invoke(invoice) }
                )
            }
            // The track link follows the same rule as the invoice link, using trackingLink.
            item.trackingLink?.takeIf { it.isNotBlank() }?.let { link ->
                LinkButton(
                    text = stringResource(R.string.product_detail_track_delivery),
                    onClick = { OpenTrackingLinkAction(this@SingleProductDetailFragment).invoke(link) }
                )
            }
            // Always shown. The action object itself is the click handler.
            LinkButton(
                text = stringResource(R.string.need_help_title),
                onClick = SetSelectedProductAction(this@SingleProductDetailFragment)
            )
            Spacer(Modifier.weight(1f))
            // The rating button appears only when isRatingAvailable is true.
            if (item.isRatingAvailable) {
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    text = stringResource(R.string.rate_product),
                    onClick = ShowProductDetailsAction(this@SingleProductDetailFragment)
                )
            }
        }
    }

    @Composable
    private fun StatusRow(item: SingleProductDetailModel) {
        // The status and the withdrawal flag together pick the card status, whose labelRes gives
        // the text.
        val status = cardStatus(item.status, item.isWithdrawal)
        Text(
            text = stringResource(status.labelRes),
            style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.primary.main)
        )
    }

    /**
     * The order card's status for the product's order status; a delivered withdrawal counts as
     * withdrawn.
     */
    private fun cardStatus(status: OrderStatus, isWithdrawal: Boolean): CardStatus = when (status) {
        // The when has no else branch, so every OrderStatus must be listed. A new status stops
        // compilation until it is mapped here.
        OrderStatus.SEPARATION -> CardStatus.Separation
        OrderStatus.CANCELED -> CardStatus.Cancelled
        // Two statuses share one card status.
        OrderStatus.INVOICED, OrderStatus.SHIPPED -> CardStatus.OnTheWay
        OrderStatus.PROCESSING -> CardStatus.PendingPayment
        OrderStatus.WAITING_WITHDRAWAL -> CardStatus.Withdrawal
        // Only DELIVERED reads the flag. For example, DELIVERED with isWithdrawal true gives
        // Withdrawn, and with false gives Delivered.
        OrderStatus.DELIVERED -> if (isWithdrawal) CardStatus.Withdrawn else CardStatus.Delivered
    }
}
