/*
 * Shows card invoices month by month inside a dialog scaffold, with a tab row, a horizontal pager
 * and payment buttons. renderBody starts the invoice and review fetches once, then composes
 * observers that copy view-model resources into local Compose state. Pager page changes feed
 * onMonthSelected, which loads that month's advance payments and, for LATE invoices, its statement
 * summary. Buttons go through onInvoiceClick to shopping, an advance-payment dialog or a payment
 * screen on extractService, and set keepData so that onDestroyView keeps most view-model
 * resources. Each bottom sheet is held in a nullable field, built once, and dismissed and cleared
 * when the view is destroyed.
 */
package br.com.garnovel.feature_card.extract

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import card.callbacks.StatementView
import app.nav.callbacks.ShoppingCallbacks
import androidx.navigation.fragment.NavHostFragment
import extract.ShowDetailsSheetAction
import extract.ExtractListCallback
import extract.HandleListResult
import extract.HandleSummaryResult
import extract.ExtractPagerContent
import app.format.format
import app.format.monthNumber
import app.format.toDate
import app.format.toDisplayDate
import app.format.toMonthLabel
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.fragments.reset
import app.fragments.showSheet
import app.home.isLoading
import app.openstatement.OpenStatementDialog
import anticipate.summary.MonthExtractModel
import app.payment.ui.PaymentPendingSheet
import app.permission.DialogScaffold
import base.ResourceObserver
import app.premium.sheet.PremiumBottomSheet
import app.terms.TermsDialogFragment
import theme.LocalAppTheme
import app.ui3.ActionButton
import secondarybutton.SecondaryActionButton
import app.theme.ButtonStyle
import app.ui.button2.LinkButton
import app.ui.invoice.InvoiceAmountHeader
import app.ui.invoice.InvoiceHeaderStyle
import app.layout.GarnovelColumn
import app.ui.tabs.MonthTabRow
import app.ui.tabs.MonthTabStyle
import extensions.orFalse
import extensions.orZero
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.artech.eaplic.garnovel.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import extract.ExtractViewModel
import insurance.query.ProductType
import invoice.ExtractProductDetailModel
import invoice.InvoiceMonth
import invoice.InvoiceStatus
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import service.model.ServiceDetailsModel
import service.model.ValidityStatus
import usecases.PaymentsByDateUseCase
import usecases.StatementByDateUseCase

/**
 * Opts in to the experimental Accompanist pager API used by HorizontalPager and the shared pager
 * states.
 */
@OptIn(ExperimentalPagerApi::class)
class ExtractFragment : DialogScaffold() {

    /**
     * Each nullable sheet field also marks a sheet as live: its show path builds a new sheet only
     * while the field is null, and its dismiss callback or onDestroyView sets it back to null.
     */
    internal var detailsSheet: TermsDialogFragment? = null
    private var advancePaymentSheet: OpenStatementDialog? = null

    internal var premiumSheet: PremiumBottomSheet? = null
    internal val viewModel: ExtractViewModel by viewModels()

    private var reviewManager: ReviewManager? = null
    /**
     * Kept sorted by close date by ObserveInvoices; pager pages, tab labels and selectedIndex all
     * index into this list, so its order defines the page numbers.
     */
    private val invoicesState = mutableStateOf(emptyList<InvoiceMonth>())
    /**
     * Holds only the selected month's advance payments; onMonthSelected empties it before each new
     * fetch, so a previous month's entries never show while the next one loads.
     */
    private val advancePaymentsState = mutableStateOf(emptyList<ExtractProductDetailModel>())
    internal val extractService: StatementView by inject { parametersOf(this) }
    internal var dateSheet: PaymentPendingSheet? = null
    private val shoppingNavigator: ShoppingCallbacks by inject { parametersOf(this) }

    /**
     * -1 means no month has been fetched yet. This is a plain field, not Compose state, so
     * changing it never triggers recomposition; it only stops repeated page emissions from
     * refetching the same month.
     */
    private var selectedIndex = -1

    /**
     * PaymentButtonRow reads this flag together with an empty advance-payment list to choose the
     * go-shopping button for an OPEN invoice.
     */
    internal val loadFailed = mutableStateOf(false)

    /**
     * Selects which about text the premium sheet shows.
     */
    internal var serviceType: ProductType = ProductType.MULTI_INSURANCE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("extract_bill")
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // When keepData is false, all four resources are reset so that the next view fetches them
        // again. When a payment action has set it, invoice, statement and review data survive, and
        // only premiumResource is reset.
        if (!viewModel.keepData) {
            val model = viewModel
            model.reviewResource.reset()
            model.invoicesResource.reset()
            model.statementResource.reset()
            model.premiumResource.reset()
        } else {
            viewModel.premiumResource.reset()
        }
        // The state-loss variant is used because the view is being torn down. Each field is then
        // set to null so the next show call builds a new sheet.
        detailsSheet?.dismissAllowingStateLoss()
        detailsSheet = null
        advancePaymentSheet?.dismissAllowingStateLoss()
        this.advancePaymentSheet = null
        dateSheet?.dismissAllowingStateLoss()
        dateSheet = null
        premiumSheet?.dismissAllowingStateLoss()
        premiumSheet = null
    }

    /**
     * If a sheet is already held, it is shown again unchanged. The date and the renegotiation flag
     * are read only when a new sheet is built, so a second call with a different detail still
     * shows the first text until dismissal clears dateSheet.
     */
    internal fun showDateSheet(
        detail: ExtractProductDetailModel?
    ) {
        if(dateSheet == null){
            // A null detail or a null date gives an empty date text.
            val description = detail?.date?.let { it.toDate().toDisplayDate() }.orEmpty()
            // True only when isRenegotiated is true. A null detail or a null flag both give
            // false.
            val isRenego = detail?.isRenegotiated.orFalse()
            // Clearing the field on dismissal lets the next call build a sheet with fresh values.
            dateSheet = PaymentPendingSheet().apply {
                this.dateText = description
                isInstallmentRenegotiation = isRenego
                onDismissed = {
                    dateSheet?.dismissAllowingStateLoss()
                    dateSheet = null
                }
            }
        }
        dateSheet?.showSheet(this)
    }

    internal fun logExtractEvent(action: String) {
        trackEvent("extract_bill", action)
    }

    /**
     * There are three outcomes. OPEN with isEnable opens shopping, and OPEN without it opens the
     * advance-payment dialog. Any other status goes straight to paying the invoice's full amount.
     */
    internal fun onInvoiceClick(invoice: InvoiceMonth, isEnable: Boolean) {
        if (invoice.status == InvoiceStatus.OPEN) {
            if (isEnable) {
                shoppingNavigator.openShopping()
            } else {
                if (advancePaymentSheet == null) {
                    trackEvent("extract_bill", "advance_payment")
                    advancePaymentSheet = OpenStatementDialog().apply {
                        // Runs when the user confirms, so it reads the invoice list at that moment
                        // rather than when the sheet was built. It keeps OPEN invoices with a
                        // non-zero amount: OPEN 120.0, OPEN 0.0 and CLOSED 80.0 yield one model.
                        // It then sets keepData before handing the models to extractService.
                        val action = {
                            val advanceInvoices = getInvoices()
                                .asSequence()
                                .filter { it.status == InvoiceStatus.OPEN }
                                .filter { !it.amount.equals(0.0) }
                                .map {
                                    // The month number and year come from the close date, not the
                                    // expire date.
                                    val formattedDate = it.closeDate.toDate()
                                    // Passes month label, month number, four-digit year (as text
                                    // and as number) and amount.
                                    MonthExtractModel(
                                        it.month,
                                        formattedDate.monthNumber(),
                                        formattedDate.format("yyyy"),
                                        formattedDate.format("yyyy").toInt(),
                                        it.amount
                                    )
                                }
                            val advanceList = advanceInvoices.toList()
                            viewModel.keepData = true
                            extractService.showItems(ArrayList(advanceList))
                        }
                        this.understoodCallback = action
                        this.dismissCallback = {
                            advancePaymentSheet?.dismissAllowingStateLoss()
                            advancePaymentSheet = null
                        }
                    }
                }
                advancePaymentSheet?.showSheet(this)
            }
        } else {
            // keepData is set before leaving, so returning from payment keeps the loaded invoices;
            // the three nulls are passed as the other showAmount arguments.
            trackEvent("extract_bill", "Pagar fatura")
            viewModel.keepData = true
            extractService.showAmount(invoice.amount, null, null, null)
        }
    }

    /**
     * The dismiss callback only logs the back event.
     */
    @Composable
    override fun renderHeader() {
        ShowDialog(
            title = stringResource(R.string.extract_toolbar_title),
            onDismiss = {
                logExtractEvent("back")
            },
            dismissible = true
        )
    }

    @Composable
    override fun renderBody() {
        // System back pops the navigation back stack.
        BackHandler { NavHostFragment.findNavController(this).popBackStack() }
        // Keyed on a constant, so this runs once each time renderBody enters composition. Marking
        // invoices as loading first makes the carousel show the loading animation until the list
        // arrives.
        LaunchedEffect(true) {
            val model = viewModel
            model.invoicesResource.postLoading()
            model.invoicesUseCase.execute(
                onSuccess = HandleListResult(model),
                onError = { model.invoicesResource.postException(it) }
            )
            extractService.showToast("updateHomeFragment")

            // The review manager is created only while the fragment has a context. Without one,
            // the review fetch is also skipped, and RequestReviewSection has no manager to launch
            // a review with.
            val currentContext = context
            if (currentContext != null) {
                reviewManager = ReviewManagerFactory.create(currentContext)
                val reviewModel = viewModel
                reviewModel.reviewUseCase.execute(
                    onSuccess = { reviewModel.reviewResource.postSuccess(it) },
                    onError = { reviewModel.reviewResource.postException(it) }
                )
            }
        }
        // These observers run on every recomposition of the body, reacting to whatever the
        // resources hold at that time.
        ObserveAdvancePayments()
        ObserveInvoices()
        RequestReviewSection()
        InvoiceListContent()
        PremiumSection()
    }

    /**
     * On success, stores the invoices sorted by close date. If the current invoice is first (index
     * 0) or missing (-1), month 0 is selected here directly. At any other index, for example 2,
     * selection is left to the pager's page flow.
     */
    @Composable
    private fun ObserveInvoices() {
        ResourceObserver.Observe(
            screen = this, resource = viewModel.invoicesResource.value,
            onSuccess = { list: List<InvoiceMonth>? ->
                list?.let {
                    invoicesState.value = it.sortedBy { invoice -> invoice.closeDate.toDate() }
                    val currentIndex = getInvoices().indexOfFirst { invoice -> invoice.isCurrent }
                    if (currentIndex < 1) {
                        onMonthSelected(0)
                    }
                }
            },
            onLoading = {}
        )
    }

    /**
     * A null payload leaves the list as onMonthSelected left it, which is already empty for the
     * new month.
     */
    @Composable
    private fun ObserveAdvancePayments() {
        ResourceObserver.Observe(
            screen = this, resource = viewModel.lateInvoiceResource.value,
            onSuccess = { data: List<ExtractProductDetailModel>? ->
                loadFailed.value = true
                if (data != null) {
                    advancePaymentsState.value = data
                }
            },
            onError = { loadFailed.value = true },
            onLoading = {}
        )
    }

    /**
     * Only an explicit true starts a review. The review flow launches after the request task
     * completes successfully, and only while an activity is still attached.
     */
    @Composable
    private fun RequestReviewSection() {
        ResourceObserver.Observe(
            screen = this, resource = viewModel.reviewResource.value,
            onSuccess = { shouldRequestReview: Boolean? ->
                if (shouldRequestReview == true) {
                    val manager = reviewManager
                    if (manager != null) {
                        val request = manager.requestReviewFlow()
                        request.addOnCompleteListener {
                            if (request.isSuccessful) {
                                activity?.let { manager.launchReviewFlow(it, request.result) }
                            }
                        }
                    }
                }
            },
            onLoading = {}
        )
    }

    /**
     * Stacks a compact header and an expanded header and cross-fades them by the scroll offset in
     * dp. Compact alpha is 52 × scrolled / 1000, so 0 dp gives 0 and about 19.2 dp gives 1.
     * Expanded alpha is 0.52 / (scrolled + 0.01), so 0.51 dp gives about 1 and 52 dp about 0.01;
     * the 0.01 avoids dividing by zero at the top.
     */
    @Composable
    fun InvoiceSummary(
        invoice: InvoiceMonth?,
        lateAmount: Double?,
        scrollState: ScrollState,
        onSizeChanged: (IntSize) -> Unit
    ) {
        val density = LocalDensity.current
        // Used only as the scale factor in both alpha formulas.
        val headerHeight = 52f
        val scrolled = with(density) { scrollState.value.toDp() }.value

        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            // branches follow the ordinals of InvoiceStatus
            InvoiceAmountHeader(
                Modifier.alpha(headerHeight * scrolled / 1000),
                when (invoice?.status?.ordinal) {
                    3 -> InvoiceHeaderStyle.CompactRenegotiated
                    0 -> InvoiceHeaderStyle.CompactLate
                    1 -> InvoiceHeaderStyle.CompactClosed
                    4 -> InvoiceHeaderStyle.CompactPaid
                    else -> InvoiceHeaderStyle.CompactOpen
                },
                invoice?.amount.orZero()
            )
            // Reports the expanded header's measured size back to the caller.
            Box(Modifier.onSizeChanged { onSizeChanged(it) }) {
                val expandedModifier =
                    Modifier.padding(top = 32.dp).alpha(headerHeight / (scrolled + 0.01f) / 100)
                val expandedStyle = when (invoice?.status?.ordinal) {
                    3 -> InvoiceHeaderStyle.ExpandedRenegotiated
                    0 -> InvoiceHeaderStyle.ExpandedLate
                    1 -> InvoiceHeaderStyle.ExpandedClosed
                    4 -> InvoiceHeaderStyle.ExpandedPaid
                    else -> InvoiceHeaderStyle.ExpandedOpen
                }
                val amount = invoice?.amount.orZero()
                val isRenegotiated = invoice?.status == InvoiceStatus.RENEGOTIATED
                // Picks the date by case. A RENEGOTIATED invoice with a renegotiated advance
                // payment uses that payment's date. PAID or OPEN uses the expire date, and
                // everything else uses the close date. A RENEGOTIATED invoice without such a
                // payment falls to the close date.
                val date = if (getAdvancePayments().any { it.isRenegotiated } and isRenegotiated) {
                    getAdvancePayments().first { it.isRenegotiated }.date?.let { it.toDate().toDisplayDate() }
                } else if ((invoice?.status == InvoiceStatus.PAID) or (invoice?.status == InvoiceStatus.OPEN)) {
                    invoice?.expireDate?.let { it.toDate().toDisplayDate() }
                } else {
                    invoice?.closeDate?.let { it.toDate().toDisplayDate() }
                }
                InvoiceAmountHeader(expandedModifier, expandedStyle, amount, date, lateAmount)
            }
        }
    }

    /**
     * Reads Compose state, so composables that call this recompose when the invoice list changes.
     */
    private fun getInvoices(): List<InvoiceMonth> = invoicesState.value

    internal fun getAdvancePayments(): List<ExtractProductDetailModel> = advancePaymentsState.value

    /**
     * Logs a change_month event on every call, even repeated or negative ones. A negative index
     * only clears advance payments, and an index past the list does nothing. A page already
     * fetched is skipped, so emissions 0, 0, 1 fetch month 0 once and then month 1.
     */
    internal fun onMonthSelected(index: Int) {
        logExtractEvent("change_month")
        if (index >= 0) {
            val invoice = getInvoices().getOrNull(index)
            if (invoice != null) {
                if (selectedIndex != index) {
                    selectedIndex = index
                    advancePaymentsState.value = emptyList()
                    val model = viewModel
                    val billDate = invoice.closeDate
                    // Posting loading first makes InvoiceListContent report loading, which swaps
                    // the pager for the animation until this fetch completes.
                    model.lateInvoiceResource.postLoading()
                    model.lateInvoiceUseCase.execute(
                        PaymentsByDateUseCase.Params(billDate),
                        onSuccess = ExtractListCallback(model),
                        onError = { model.lateInvoiceResource.postException(it) }
                    )
                    // Only LATE months fetch the summary whose totalInterest becomes lateAmount.
                    // Other months reset the statement, so lateAmount becomes null.
                    if (invoice.status == InvoiceStatus.LATE) {
                        val lateModel = viewModel
                        lateModel.statementResource.postLoading()
                        lateModel.statementUseCase.execute(
                            StatementByDateUseCase.Params(billDate),
                            onSuccess = HandleSummaryResult(lateModel),
                            onError = { lateModel.statementResource.postException(it) }
                        )
                    } else {
                        viewModel.statementResource.reset()
                    }
                }
            }
        } else {
            advancePaymentsState.value = emptyList()
        }
    }

    /**
     * The pair holds the isCurrent invoice, not the pager's page; it sets the default tab and the
     * tab style. Loading is true while any of the three resources loads.
     */
    @Composable
    private fun InvoiceListContent() {
        val currentIndex = getInvoices().indexOfFirst { it.isCurrent }
        val lateInvoice = viewModel.statementResource.value.data
        InvoiceCarouselSection(
            Pair(currentIndex, if (currentIndex >= 0) getInvoices()[currentIndex] else null),
            lateInvoice?.totalInterest,
            viewModel.invoicesResource.value.isLoading() or
                viewModel.statementResource.value.isLoading() or
                viewModel.lateInvoiceResource.value.isLoading()
        )
    }

    /**
     * On each success, hides the loading indicator and shows the premium sheet, building it only
     * if none is held. The title falls back from the plan to the service type when the plan is
     * null or blank. Missing fields become empty strings and UNKNOWN status.
     */
    @Composable
    private fun PremiumSection() {
        ResourceObserver.Observe(
            screen = this, resource = viewModel.premiumResource.value,
            onSuccess = { premium: ServiceDetailsModel? ->
                dismissLoading()
                trackEvent("extract_bill", "premium")
                if (premiumSheet == null) {
                    val about = if (serviceType == ProductType.PREMIUM_TRUCK) {
                        getString(R.string.bottom_sheet_premium_about_premium_truck)
                    } else {
                        getString(R.string.bottom_sheet_premium_about_premium_protection)
                    }
                    val title = if (premium?.plan.isNullOrBlank()) {
                        premium?.serviceType ?: ""
                    } else {
                        premium?.plan ?: ""
                    }
                    val description = premium?.contractedCoverage ?: ""
                    val value = premium?.value ?: ""
                    val status = premium?.validityStatus ?: ValidityStatus.UNKNOWN
                    // The last three callbacks open the details sheet, dismiss this sheet, and
                    // clear the field once it is gone.
                    premiumSheet = PremiumBottomSheet.newInstance(
                        about,
                        title,
                        description,
                        value,
                        status,
                        serviceType,
                        { ShowDetailsSheetAction(this@ExtractFragment, premium)() },
                        { premiumSheet?.dismissAllowingStateLoss() },
                        { premiumSheet = null }
                    )
                }
                premiumSheet?.showSheet(this)
            },
            onError = { dismissLoading() }
        )
    }

    /**
     * The displayed invoice is the one on the pager's current page. The selected pair only drives
     * the tab row's default tab and style.
     */
    @Composable
    private fun InvoiceCarouselSection(
        selected: Pair<Int, InvoiceMonth?>,
        lateAmount: Double? = null,
        isLoading: Boolean = false
    ) {
        val scope = rememberCoroutineScope()
        // Null while the invoice list is empty or the page is past its end.
        // The month pager runs on monthTabsState (set with the current month's page when the
        // invoices arrive); the tab row follows the same state.
        val pagerState = viewModel.monthTabsState ?: viewModel.pagerState
        val invoice = getInvoices().getOrNull(pagerState.currentPage)
        val scrollState = rememberScrollState()
        val containerSize = remember { mutableStateOf(IntSize.Zero) }
        val headerSize = remember { mutableStateOf(IntSize.Zero) }
        // branches follow the ordinals of InvoiceStatus
        val showActions = when (invoice?.status?.ordinal) {
            // For these ordinals, actions need a positive amount, so an amount of 0.0 hides the
            // buttons.
            3, 0, 1 -> invoice != null && invoice.amount > 0.0
            2 -> true
            else -> false
        }
        val loadingComposition =
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_extract_dots))

        GarnovelColumn(
            modifier = Modifier.onSizeChanged { containerSize.value = it },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The tab row appears only when invoices exist and monthTabsState is set; the non-null
            // assertion below relies on this same check.
            if (getInvoices().isNotEmpty() and (viewModel.monthTabsState != null)) {
                val months = getInvoices().map { it.closeDate.toDate().toMonthLabel() }.toList()
                // Falls back to the first tab when no invoice is current.
                val selectedTab = if (selected.first >= 0) selected.first else 0
                // The style follows the current invoice, not the page being viewed.
                val tabStyle = when (selected.second?.status?.ordinal) {
                    0, 5, 3 -> MonthTabStyle.Alert
                    1, 4 -> MonthTabStyle.Settled
                    else -> MonthTabStyle.Current
                }
                MonthTabRow(
                    months,
                    { page: Int -> scope.launch { pagerState.animateScrollToPage(page) } },
                    true,
                    tabStyle,
                    selectedTab,
                    viewModel.monthTabsState!!
                )
            }
            // While loading, the pager leaves composition. Its state lives in the view model, so
            // the page position survives until the pager comes back.
            if (isLoading) {
                Box(Modifier.weight(1f).fillMaxSize(), contentAlignment = Alignment.Center) {
                    LottieAnimation(
                        loadingComposition.value,
                        Modifier.size(150.dp),
                        iterations = LottieConstants.IterateForever
                    )
                }
            } else {
                Box(Modifier.weight(1f)) {
                    InvoicePager(
                        containerSize.value,
                        headerSize.value,
                        invoice,
                        lateAmount,
                        scrollState
                    ) { headerSize.value = it }
                }
                // Buttons follow the invoice on the visible page.
                if (showActions) {
                    PaymentButtonRow(invoice)
                }
            }
        }
        // Keyed on the pager state, so it collects for as long as that state stays the same. Tab
        // clicks scroll the pager, and the page change then flows through here to fetch the month;
        // the tabs run on the same state, so they are in step already (a scroll of its own here
        // would cancel the tab's on the first page it passes).
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the current page at once and again on every change. This is how
            // initial and swipe-driven month fetches reach onMonthSelected.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                onMonthSelected(page)
            }
        }
    }

    /**
     * Every page gets the invoice of the pager's current page plus its own page index;
     * ExtractPagerContent receives both.
     */
    @Composable
    private fun InvoicePager(
        containerSize: IntSize,
        headerSize: IntSize,
        invoice: InvoiceMonth?,
        lateAmount: Double?,
        scrollState: ScrollState,
        onHeaderSizeChanged: (IntSize) -> Unit
    ) {
        // Page count is the invoice count, forced to 1 in inspection mode so a preview renders a
        // page. The state expression matches InvoiceCarouselSection's, so the flow there observes
        // the pager that actually scrolls.
        HorizontalPager(
            count = if (LocalInspectionMode.current) 1 else getInvoices().size,
            modifier = Modifier.fillMaxSize(),
            state = viewModel.monthTabsState ?: viewModel.pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            ExtractPagerContent(
                page, containerSize, headerSize, scrollState, invoice, this@ExtractFragment, lateAmount,
                onHeaderSizeChanged
            )
        }
    }

    /**
     * A divider appears above the buttons only when the month has advance payments.
     */
    @Composable
    internal fun PaymentButtonRow(invoice: InvoiceMonth?) {
        if (getAdvancePayments().isNotEmpty()) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(LocalAppTheme.current.colors.divider)
            )
        }
        Box(Modifier.padding(16.dp)) {
            if (invoice != null && invoice.status == InvoiceStatus.OPEN) {
                // An OPEN invoice with no advance payments and the flag set gets the go-shopping
                // button. Otherwise it gets the advance-payment link, but only when no invoice in
                // the whole list is LATE or CLOSED and the amount is positive: OPEN 50.0 alongside
                // a CLOSED month shows nothing.
                if (getAdvancePayments().isEmpty() and loadFailed.value) {
                    ActionButton(
                        text = stringResource(R.string.extract_go_shopping),
                        enabled = true,
                        onClick = { onInvoiceClick(invoice, true) }
                    )
                } else {
                    val hasLate = getInvoices().any { it.status == InvoiceStatus.LATE }
                    val hasClosed = getInvoices().any { it.status == InvoiceStatus.CLOSED }
                    if (!(hasLate or hasClosed) and (invoice.amount > 0.0)) {
                        LinkButton(
                            text = stringResource(R.string.extract_advance_payment),
                            modifier = Modifier.padding(bottom = 8.dp),
                            onClick = { onInvoiceClick(invoice, false) }
                        )
                    }
                }
            } else if (invoice != null && invoice.status == InvoiceStatus.LATE) {
                Column {
                    // The renegotiate link is gated on this stored boolean, which defaults to
                    // false. The elvis below turns a null into false as well.
                    val multipleInvoices: Boolean? = viewModel.settingsStore
                        .getBoolean("br.com.garnovel.domain.repository.multipleInvoices", false)
                    if (multipleInvoices ?: false) {
                        LinkButton(
                            text = stringResource(R.string.renegotiate_debt),
                            modifier = Modifier.padding(bottom = 16.dp),
                            onClick = { extractService.hideOverlay() }
                        )
                    }
                    SecondaryActionButton(
                        modifier = Modifier.padding(bottom = 8.dp),
                        text = stringResource(R.string.pay_invoice_button_text),
                        enabled = true,
                        onClick = { onInvoiceClick(invoice, false) },
                        style = ButtonStyle.PrimaryButtonStyle()
                    )
                }
            } else {
                // This branch covers every other status and a null invoice. RENEGOTIATED gets the
                // pay-now text and primary style, all others the outlined style, and a click with
                // a null invoice does nothing.
                val text = if (invoice?.status == InvoiceStatus.RENEGOTIATED) {
                    stringResource(R.string.pay_now_button_text)
                } else {
                    stringResource(R.string.pay_invoice_button_text)
                }
                val style = if (invoice?.status == InvoiceStatus.RENEGOTIATED) {
                    ButtonStyle.PrimaryButtonStyle()
                } else {
                    ButtonStyle.OutlinedButtonStyle
                }
                SecondaryActionButton(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = text,
                    enabled = true,
                    onClick = { invoice?.let { onInvoiceClick(it, false) } },
                    style = style
                )
            }
        }
    }
}
