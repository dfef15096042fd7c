/*
 * Renders one page of the product detail pager, choosing the content by page index. Each branch
 * logs a screen view, then calls a section composable with the fragment's product data and action
 * objects for user interaction. productLoading is shared with the column: it is read on the
 * products page and given to the copy action there. paymentLoading is used the same way on the
 * payment page and is also reset by a launched effect.
 */
package app.productdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.delivery.showDeliveryAddress
import app.extensions.orFalse
import app.invoice.ui.showOrderDetails
import garnovel.order.showOrderSummary
import app.format.capitalizeWords
import app.withdrawal.showWithdrawalContent
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
internal class ProductDetailPagerContent(
    private val fragment: BaseProductDetailFragment,
    private val paymentLoading: MutableState<Boolean>,
    private val productLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val onPaymentVisibilityChanged: (Boolean) -> Unit,
) {

    // Pages: 0 = products, 1 = delivery or withdrawal, 2 = payment
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        when (page) {
            0 -> {
                with(fragment) {
                    // This call sits directly in the composable body, so it fires on every
                    // recomposition of this page, not once per visit.
                    trackScreenView("product_detail")
                    showOrderDetails(
                        getProduct()?.items.orEmpty(),
                        orderNumber,
                        CopyDescriptionAction(this, productLoading),
                        productLoading.value,
                        getProduct()?.isWithdrawal.orFalse(),
                        DownloadInvoiceAction(this),
                        TrackProductAction(this),
                        LaunchTickJobAction(scope, pagerState),
                        ProductDetailItemSelectedAction(this),
                        ProductDetailRetryAction(this),
                        navigator
                    )
                }
            }

            1 -> {
                fragment.apply {
                    trackScreenView("delivery_detail")
                    if (getProduct()?.isWithdrawal == true) {
                        // For withdrawals, the history entry at index 3 of the first item decides
                        // the layout. When it is absent, the variant with true and empty strings
                        // is shown without actions.
                        getProduct()?.items?.firstOrNull()?.historicStatus?.getOrNull(3)?.historicDetail.let {
                            if (it == null) {
                                showWithdrawalContent(
                                    true, "", "", "", "", ""
                                )
                            } else {
                                // The withdrawal and hav codes are read from the last item, while
                                // the branch name and address come from the first item's history
                                // entry.
                                showWithdrawalContent(
                                    false,
                                    getProduct()?.items?.lastOrNull()?.withdrawalCode.orEmpty(),
                                    getProduct()?.items?.lastOrNull()?.havCode.orEmpty(),
                                    it.branchName?.capitalizeWords().orEmpty(),
                                    it.branchAddress.orEmpty(),
                                    getProduct()?.deliveryDetail?.workingHours.orEmpty(),
                                    GetThereDialogAction(this),
                                    CallToStoreDialogAction(this)
                                )
                            }
                        }
                    } else {
                        // Any order not flagged as a withdrawal, including a null product, shows
                        // the delivery address; a null delivery detail is passed through as is.
                        showDeliveryAddress(getProduct()?.deliveryDetail, ChangeAddressAction(this))
                    }
                }
            }

            2 -> {
                fragment.apply {
                    trackScreenView("payment_detail")

                    if (paymentLoading.value) {
                        // A Unit key means the effect is not restarted by recomposition. It is
                        // removed when the flag turns false and starts again the next time the
                        // flag becomes true, so resetCopiedFlag runs once per true phase.
                        LaunchedEffect(Unit) {
                            resetCopiedFlag(paymentLoading)
                        }
                    }

                    // allowsCancellation is passed without a default, so it may be null.
                    showOrderSummary(
                        orderNumber,
                        getProduct()?.paymentDetail,
                        ShowInstallmentsSheetAction(this),
                        navigator,
                        getProduct()?.allowsCancellation,
                        CopyQualaLinCodeAction(onPaymentVisibilityChanged, this, paymentLoading),
                        ShowTrackingSheetAction(this),
                        paymentLoading.value
                    )
                }
            }
        }
    }
}
