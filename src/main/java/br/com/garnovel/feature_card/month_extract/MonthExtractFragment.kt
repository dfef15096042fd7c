/*
 * Shows one month's payment statement inside a dialog, with a scrolling product list under a
 * summary card. The month comes in as JSON in the fragment arguments and is parsed into
 * monthExtract. That month's first day is sent as the date for a payments request, whose result
 * lands in viewModel.tickets. DetailsPanel, MonthExtractBody and SummaryCard read that result, and
 * they pass measured sizes back and forth so the list starts below the card. ObservePremium turns
 * a success in viewModel.ticketDetail into a premium bottom sheet. onDestroyView dismisses both
 * sheets and resets both streams.
 */
package br.com.garnovel.feature_card.month_extract

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.DialogScaffold
import base.ResourceObserver
import compose.sheet.ComposeBottomSheet
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import app.layout.GarnovelColumn
import app.fragments.postLoading
import app.fragments.postNeutral
import app.fragments.showDialogOnce
import extract.ui.ExtractAmounts
import extract.ui.ExtractState
import app.format.DateUtils
import insurance.query.ProductType
import invoice.ExtractProductDetailModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.payment.PaymentHistoricModel
import app.premium.sheet.PremiumBottomSheet
import service.model.ValidityStatus
import app.ticket.DismissSecondSheetAction
import statement.ExtractInfoDialog
import app.ticket.PremiumProtectAction
import app.ticket.ProductListContent
import app.ticket.ShowBottomSheetAction
import app.ticket.ShowErrorAction
import app.ticket.ShowListAction
import app.ticket.TicketViewModel
import usecases.PaymentsByDateUseCase
import java.text.DecimalFormat
import java.util.Calendar

class MonthExtractFragment : DialogScaffold() {

    /**
     * Parsed month being shown. It is rewritten from the arguments on every composition of
     * renderHeader, and every other method here reads it with null checks.
     */
    var monthExtract: PaymentHistoricModel? = null

    internal val viewModel: TicketViewModel by viewModels()

    internal val resolverLazy: Lazy<StatementView> = inject { parametersOf(this) }

    internal var bottomSheet: ComposeBottomSheet? = null

    internal var premiumSheet: PremiumBottomSheet? = null

    /**
     * Picks the premium sheet's description. Only PREMIUM_TRUCK gets its own text; every other
     * type gets the protection text.
     */
    internal var serviceType: ProductType = ProductType.MULTI_INSURANCE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("month_extract")
    }

    @Composable
    override fun renderHeader() {
        // If the argument is missing, monthExtract is left as it was. If the JSON is malformed, it
        // becomes an empty PaymentHistoricModel rather than null.
        arguments?.let {
            it.getString("monthExtractDetail")?.run {
                monthExtract = try {
                    val parsed: PaymentHistoricModel = Gson().fromJson(this, PaymentHistoricModel::class.java)
                    parsed
                } catch (e: Exception) {
                    PaymentHistoricModel()
                }
            }
        }

        val model = monthExtract

        val date = if (model != null) {
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, so monthNumber 3 becomes index 2. The day is fixed
            // to 1, so the key is the first day of the month in yyyy-MM-dd form.
            calendar.set(model.year, model.monthNumber - 1, 1)
            DateUtils.format(calendar.time, "yyyy-MM-dd")
        } else ""

        // Asked for once per month shown, not on every recomposition.
        LaunchedEffect(date) {
            // Loading is posted before the request, so ObserveEvents sees the loading state first.
            // The first callback handles errors and the second receives the product list.
            viewModel.tickets.postLoading()
            viewModel.userSession.value.execute(
                PaymentsByDateUseCase.Params(date),
                {
                    ShowErrorAction(viewModel)(it)
                },
                { items: List<ExtractProductDetailModel> ->
                    ShowListAction(viewModel)(items)
                }
            )
        }

        // ObserveEvents and ObservePremium only react to the view model's current values, while
        // DetailsPanel draws the list itself.
        ObserveEvents()
        DetailsPanel()
        ObservePremium()
    }

    @Composable
    override fun renderBody() {
        val data = monthExtract
        // The title falls back to an empty month name when no model exists. Dismissing only
        // records the back click.
        ShowDialog(
            title = stringResource(R.string.month_invoice_toolbar_title, data?.monthName ?: ""),
            onDismiss = {
                trackButtonClick("month_extract", "back")
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismissAllowingStateLoss lets the sheets close even after state is saved. Clearing
        // premiumSheet makes ObservePremium build a new one for the next view.
        bottomSheet?.dismissAllowingStateLoss()
        bottomSheet = null

        premiumSheet?.dismissAllowingStateLoss()
        premiumSheet = null

        // Both streams go back to neutral, so a new view starts from a clean state instead of the
        // last request's result.
        viewModel.tickets.postNeutral()
        viewModel.ticketDetail.postNeutral()
    }

    @Composable
    private fun ObserveEvents() {
        val activity = this

        // The keyboard is shown while tickets load and hidden once they succeed or fail.
        ResourceObserver.observe(activity, viewModel.tickets.value,
            onSuccess = { hideKeyboard() },
            onError = { hideKeyboard() },
            onLoading = { showKeyboard() }
            )
    }

    @Composable
    private fun ObservePremium() {
        // The sheet is built only while premiumSheet is null, but showDialogOnce is still called
        // on every success.
        ResourceObserver.observe(this, viewModel.ticketDetail.value,
            onSuccess = { contract ->
                hideKeyboard()
                trackButtonClick("month_extract", "premium")

                if (premiumSheet == null) {
                    val description = when (serviceType) {
                        ProductType.PREMIUM_TRUCK -> getString(R.string.bottom_sheet_premium_about_premium_truck)
                        else -> getString(R.string.bottom_sheet_premium_about_premium_protection)
                    }

                    // The value prefers displayValue and falls back to value when displayValue is
                    // null or empty. Missing dates become empty text and a missing status becomes
                    // UNKNOWN.
                    premiumSheet = PremiumBottomSheet.createWithoutContract(
                        service = description,
                        value = if (contract?.displayValue.isNullOrEmpty()) contract?.value ?: "" else contract?.displayValue ?: "",
                        validity = contract?.startValidity ?: "",
                        expires = contract?.finalValidity ?: "",
                        status = contract?.validityStatus ?: ValidityStatus.UNKNOWN,
                        serviceType = serviceType,
                        onPositive = {  ShowBottomSheetAction(this@MonthExtractFragment, contract)() },
                        onNegative = { PremiumProtectAction(this@MonthExtractFragment)()  },
                        onClose = { DismissSecondSheetAction(this@MonthExtractFragment)()  }
                    )
                }

                premiumSheet?.showDialogOnce(this@MonthExtractFragment)
            },
            onError = { hideKeyboard() }
        )
    }

    @Composable
    private fun DetailsPanel() {
        val scrollState = rememberScrollState()

        // listSize holds the whole panel's measured size. totalSize holds the summary card's size,
        // reported back through the callback passed to MonthExtractBody.
        var listSize by remember { mutableStateOf(IntSize.Zero) }
        var totalSize by remember { mutableStateOf(IntSize.Zero) }

        GarnovelColumn(
            modifier = Modifier.onSizeChanged { listSize = it },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weight makes this Box fill the height left in the column, and the list and
            // summary card stack inside it.
            Box(modifier = Modifier.weight(1f, true)) {
                val extract = monthExtract
                // The label pads the month to two digits: month 3 gives 03 followed by a slash and
                // the year. With no model the label is empty.
                MonthExtractBody(
                    listSize,
                    totalSize,
                    monthExtract?.paymentValue,
                    if (extract == null) "" else "${DecimalFormat("00").format(extract.monthNumber)}/${extract.year}",
                    scrollState,
                    viewModel.tickets.value.data,
                    { totalSize = it }
                )
            }
        }
    }

    @Composable
    private fun SummaryCard(
        total: Double?,
        amount: String,
        scrollState: ScrollState,
        size: (IntSize) -> Unit
    ) {
        val density = LocalDensity.current

        val fadeRate = 52f
        // The scroll position in dp drives the alpha of both cards.
        val scrollOffset = with(density) { scrollState.value.toDp() }.value

        val extract = monthExtract
        // A partially paid month shows PartiallyOpen and Cancelled; any other month, including a
        // missing one, shows LatePaid and Rejected.
        val state = if (extract?.partiallyPaid == true) ExtractState.PartiallyOpen else ExtractState.LatePaid
        val statusState = if (extract?.partiallyPaid == true) ExtractState.Cancelled else ExtractState.Rejected

        // When partially paid, only entries that still have an item outside situation 3 are summed
        val totalAmount =
            if (extract?.partiallyPaid == true) ((viewModel.tickets.value.data?.sumOf {
                // An entry with null items counts as not open and adds 0. If the ticket data is
                // null the sum is 0.0. When not partially paid, the passed total is used, and a
                // null total is shown as 0.0.
                val open = it.items?.any { i -> i.situationCode != 3 } ?: false

                if (open) it.value ?: 0.0 else 0.0
            }) ?: 0.0) else total

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The two cards cross-fade while the content scrolls
            Box(modifier = Modifier.alpha(fadeRate * scrollOffset / 1000)) {
                ExtractAmounts(
                    state = statusState,
                    amount = totalAmount ?: 0.0,
                    text = null,
                    fee = null,
                    total = null
                )
            }
            // The lower card's measured size is reported back here, and MonthExtractBody uses it
            // as the list's top padding.
            Box(modifier = Modifier.onSizeChanged { size(it) }) {
                // Alpha is 52 / (offset + 0.01) / 100, so this card fades as the upper one grows.
                // At offset 0 it is 52, at 0.52dp about 0.98, and at 5dp about 0.10. The 0.01
                // avoids dividing by zero.
                Box(
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .alpha(fadeRate / (scrollOffset + 0.01f) / 100)
                ) {
                    // Only this lower card carries the month label, shows the passed total when
                    // partially paid, and opens ExtractInfoDialog on click.
                    ExtractAmounts(
                        state = state,
                        amount = totalAmount ?: 0.0,
                        text = amount,
                        fee = null,
                        total = if (monthExtract?.partiallyPaid == true) total else null,
                        onClick = { ExtractInfoDialog().showDialogOnce(this@MonthExtractFragment) }
                    )
                }
            }
        }
    }

    @Composable
    fun MonthExtractBody(
        listSize: IntSize,
        totalSize: IntSize,
        total: Double?,
        amount: String,
        scrollState: ScrollState,
        items: List<ExtractProductDetailModel>?,
        onSummarySize: (IntSize) -> Unit
    ) {
        val density = LocalDensity.current

        Box(modifier = Modifier.verticalScroll(scrollState)) {

            // Inside the scroll Box, this spacer keeps the content at least 32dp taller than the
            // measured panel. Scrolling, and with it the fade, is then possible even with a short
            // list.
            Box(modifier = Modifier.height(with(density) { listSize.height.toDp() } + 32.dp))

            // An empty loaded list is centered, while a null list, which means not loaded yet,
            // stays at the top.
            GarnovelColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = if (items != null && items.isEmpty()) Arrangement.Center else Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The top padding equals the summary card's measured height, so the first product
                // starts below the card.
                ProductListContent(
                    modifier = Modifier.padding(top = with(density) { totalSize.height.toDp() }),
                    products = items,
                    fragment = this@MonthExtractFragment
                )
            }
        }

        // SummaryCard is drawn after the scroll Box in the same parent Box, so it sits on top of
        // the list.
        SummaryCard(
            total = total,
            amount = amount,
            scrollState = scrollState,
            size = onSummarySize
        )
    }
}
