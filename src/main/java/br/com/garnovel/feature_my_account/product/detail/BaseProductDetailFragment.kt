/*
 * Shows one order's detail screen. On first composition the order number arguments drive a detail
 * request, and its loading, error and success states go into the view model's orderFlow.
 * ProductContent copies a successful result into productState, which getProduct exposes. The body
 * is drawn by ProductDetailColumnContent inside a pager, and a success on slipFlow opens a PDF
 * sheet holding the slip bytes. The fragment keeps references to its three sheets, dismisses them
 * in onDestroyView, and onDismissed asks the view model to download the slip again for
 * lastRequest.
 */
package br.com.garnovel.feature_my_account.product.detail

import android.view.ContextThemeWrapper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.callbacks.InvoicePdfBottomSheet
import com.artech.eaplic.garnovel.R
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import base.ResourceObserver
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.fragments.reset
import app.fragments.showDialogOnce
import kotlinx.coroutines.launch
import app.maintenance.QrCodeDialog
import app.nav.callbacks.Navigator
import order.OrderDetails
import orders.FetchOrderDetailUseCase
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import app.userbar.Header
import app.payment2.InstallmentsBottomSheet
import app.permission.BasePermissionFragment
import app.productdetail.InvoiceViewModel
import app.productdetail.ProductDetailColumnContent
import ui.scaffold.Scaffold
import extensions.orFalse

class BaseProductDetailFragment : BasePermissionFragment() {
    /**
     * Read from the orderNumberInternal argument, stays 0 when arguments are null, and is sent
     * with orderNumber in the detail request.
     */
    private var orderNumberInternal: Long = 0
    /**
     * When true, BottomSheetContent moves its pager to the second page on first composition.
     */
    private var hasToShowWithdrawal: Boolean = false
    internal var infoSheet: QrCodeDialog? = null
    internal var detailSheet: InstallmentsBottomSheet? = null
    internal val navigator: Navigator by inject { parametersOf(this) }
    private val productViewModel: InvoiceViewModel by viewModels()
    /**
     * The order detail request, run with this fragment's scope into the view model's orderFlow.
     */
    private val fetchOrderDetailUseCase: FetchOrderDetailUseCase by inject { parametersOf(lifecycleScope) }
    internal var invoiceDialog: InvoicePdfBottomSheet? = null
    /**
     * Last order detail delivered by a success on orderFlow; null until one arrives.
     */
    private val productState = mutableStateOf<OrderDetails?>(null)
    internal var orderNumber = ""
    /**
     * Passed to downloadSlip by onDismissed; internal, so other code in the module can set it.
     */
    internal var lastRequest = ""

    @Composable
    override fun renderHeader() {
        // Arguments are read before the effect below starts, so the request sees them; missing
        // arguments give an empty number, 0 and false.
        orderNumber = arguments?.getString("orderNumber") ?: ""
        orderNumberInternal = arguments?.getLong("orderNumberInternal") ?: 0L
        hasToShowWithdrawal = arguments?.getBoolean("hasToShowWithdrawal").orFalse()
        // Keyed on a constant, so this runs once while the header stays in composition, not on
        // each recomposition.
        LaunchedEffect(true) {
            navigator.openWebView("resultBackOrdersFragment")

            // Mark the order as loading and request its details
            val viewModel = productViewModel
            // Loading is posted first so observers show it before the result arrives; the use case
            // then posts either the exception or the details to the same flow.
            viewModel.orderFlow.postLoading()
            fetchOrderDetailUseCase.execute(
                FetchOrderDetailUseCase.Params(orderNumber, orderNumberInternal),
                { viewModel.orderFlow.postException(it) },
                { viewModel.orderFlow.postSuccess(it) }
            )
        }
        ProductContent()
        InvoiceContent()
        BottomSheetContent()
    }

    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(R.string.details),
            showClose = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    internal fun BottomSheetContent(onPaymentVisibilityChanged: (Boolean) -> Unit = {}) {
        val isLoadingInstallments = remember { mutableStateOf(false) }
        val pagerState = rememberPagerState()
        val coroutineScope = rememberCoroutineScope()
        val isLoadingProduct = remember { mutableStateOf(false) }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            with(
                ProductDetailColumnContent(
                    pagerState,
                    this@BaseProductDetailFragment,
                    coroutineScope,
                    isLoadingInstallments,
                    isLoadingProduct,
                    onPaymentVisibilityChanged
                )
            ) { invoke() }
        }

        // Page index 1 is the second page; the constant key makes the jump happen once, so a later
        // swipe by the user is not undone.
        if (hasToShowWithdrawal) {
            LaunchedEffect(true) {
                coroutineScope.launch {
                    pagerState.scrollToPage(1)
                }
            }
        }
    }

    @Composable
    fun InvoiceContent() {
        // Reading the current value inside composition makes this observer recompose when a new
        // slip resource is posted.
        val orderFlow = productViewModel.slipFlow.value
        ResourceObserver.Observe(this, orderFlow, onSuccess = { slip: ByteArray? ->
            hideKeyboard()
            slip?.let {
                // Each slip success builds a new sheet with its own bytes, replacing any earlier
                // sheet instead of stacking new sheets.
                invoiceDialog?.dismissAllowingStateLoss()
                run {
                    val localTitle = getString(R.string.invoice)
                    // Declared before assignment so the dismiss listener can refer to its own
                    // sheet; the lambda reads it only when dismiss fires, after the assignment
                    // below.
                    var created: InvoicePdfBottomSheet? = null
                    created = InvoicePdfBottomSheet.newInstance(localTitle, slip, dismissListener = { created?.dismissAllowingStateLoss() })
                    invoiceDialog = created
                }
                // showDialogOnce is given the fresh sheet; an empty slip skips this whole block,
                // leaving no sheet open.
                invoiceDialog?.let { dialog -> showDialogOnce(dialog, this@BaseProductDetailFragment) }
            }
        }, onError = { _: Throwable? ->
            hideKeyboard()
        })
    }

    @Composable
    fun ProductContent() {
        val orderFlow = productViewModel.orderFlow.value
        ResourceObserver.Observe(this, orderFlow, onSuccess = { detail: OrderDetails? ->
            hideKeyboard()
            productState.value = detail
        }, onError = { _: Throwable? ->
            hideKeyboard()
        })
    }

    override fun onDestroyView() {
        invoiceDialog?.dismissAllowingStateLoss()
        invoiceDialog = null
        super.onDestroyView()
        // Resetting slipFlow stops a slip result kept in the view model from reopening the PDF
        // sheet when the view is recreated.
        productViewModel.slipFlow.reset()
        detailSheet?.dismissAllowingStateLoss()
        detailSheet = null
        infoSheet?.dismissAllowingStateLoss()
        infoSheet = null
    }

    fun getProduct(): OrderDetails? {
        return productState.value
    }

    fun getViewModel(): InvoiceViewModel {
        return productViewModel
    }

    override fun onDismissed() {
        // Repeats the slip download with the last stored request, so a new success on slipFlow
        // opens a fresh sheet.
        productViewModel.downloadSlip(lastRequest)
    }

    fun showAlertDialog(title: String, message: String, positiveText: String, negativeText: String, onPositive: () -> Unit) {
        // The theme wrapper applies the update dialog style; the negative button has no listener,
        // so it only closes the dialog, while the positive one runs onPositive.
        AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.AppTheme_UpdateDialog))
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onPositive() }
            .setNegativeButton(negativeText, null)
            .show()
    }

}
