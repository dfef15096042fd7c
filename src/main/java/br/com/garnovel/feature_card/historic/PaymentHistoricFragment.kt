/*
 * Shows a card's payment history month by month inside a dialog scaffold, with a strip of month
 * labels in the header and a pager with one page per month in the body. The view model's
 * filterState supplies the months, listState the loaded history and selectionState the loading of
 * one chosen month. On first display the body asks the view model to load, and once the history
 * arrives the last month is selected through filterByPosition. The header creates both pager
 * states, which are then kept in step both ways: moving the month strip scrolls the body pager,
 * and the body pager's current page scrolls the strip back and filters the view model by that
 * position.
 */
package br.com.garnovel.feature_card.historic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.DialogScaffold
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.artech.eaplic.garnovel.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import app.ui3.ActionButton
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import base.ResourceObserver
import app.payment.PaymentHistoricModel
import historic.HistoricLazyColumnContent
import historic.PaymentHistoricViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.pager.HorizontalPagerList
import app.ui.empty.EmptyState
import app.home.isError
import app.home.isLoading
import card.callbacks.StatementView
import app.invoice.status.InvoiceStatus
import app.invoice.status.StatusChip

@OptIn(ExperimentalPagerApi::class)
class PaymentHistoricFragment : DialogScaffold() {

    /**
     * Scoped to this fragment through viewModels(), so the header and the body read the same state
     * holders.
     */
    internal val viewModel: PaymentHistoricViewModel by viewModels()

    /**
     * Lazy Koin injection that passes this fragment as the parameter when the StatementView is
     * first resolved.
     */
    internal val tracker = inject<StatementView> { parametersOf(this) }

    // controla o mês visualmente selecionado
    internal var selectedMonthState: PagerState? = null

    /**
     * Drives the body pager, whose current page is the position the view model is filtered by.
     * Both pager fields stay null until the header has a month index, and the body shows no pager
     * while this one is null.
     */
    internal var monthPagerState: PagerState? = null

    @Composable
    override fun renderHeader() {
        // Needed to start the body pager's animation from the strip's page-change callback, which
        // is not a coroutine scope.
        val coroutineScope = rememberCoroutineScope()
        Column {
            ShowDialog(
                title = stringResource(R.string.payment_historic_toolbar_title),
                onDismiss = { trackEvent("payment_historic", "back") }
            )
            // Yields the last month index once filterState succeeds, or null otherwise, so no
            // pagers are built before the months are known. The loading indicator is left to the
            // body.
            val lastMonthIndex = ResourceObserver.Observe(
                screen = this@PaymentHistoricFragment,
                resource = viewModel.filterState.value,
                onSuccess = mapPagerMonthIndex,
                showLoading = false
            )
            if (lastMonthIndex != null) {
                // remember keeps the first PagerState across recompositions, so a later change of
                // lastMonthIndex moves neither pager. For twelve months both start on page 11.
                selectedMonthState = remember { PagerState(lastMonthIndex) }
                monthPagerState = remember { PagerState(lastMonthIndex) }
                if (!isHistoryEmpty()) {
                    val months = viewModel.filterState.value.data?.map { it.toString() } ?: emptyList()
                    // Months are labelled by their toString text, and the strip falls back to a
                    // fresh pager state if selectedMonthState is null.
                    HorizontalPagerList(
                        items = months,
                        onPageChange = { index ->
                            if (monthPagerState?.currentPage != index) {
                                // The page check keeps a scroll that the body pager itself started
                                // from being animated a second time.
                                coroutineScope.launch { monthPagerState?.animateScrollToPage(index) }
                            }
                        },
                        pagerState = selectedMonthState ?: rememberPagerState()
                    )
                }
            }
        }
    }

    @Composable
    override fun renderBody() {
        // The history is asked for once, when the screen first shows.
        LaunchedEffect(true) { viewModel.load() }

        renderHistoricResource()

        renderHistoricContent()

        renderErrorIfNeeded()
    }

    private fun isHistoryEmpty(): Boolean {
        // Null data and an empty list both count as empty.
        val items = viewModel.listState.value.data as Collection<*>?
        return items.isNullOrEmpty()
    }

    /**
     * True while either the whole history or a single month selection is loading, so one spinner
     * covers both.
     */
    private fun isLoading(): Boolean =
        viewModel.listState.value.isLoading() || viewModel.selectionState.value.isLoading()

    // Ao carregar o histórico, seleciona o último mês disponível
    @Composable
    private fun renderHistoricResource() {
        val historic = viewModel.listState.value
        // Once per loaded history, not on every recomposition.
        LaunchedEffect(historic) {
            // Falls back to position 0 when no months are known. With months at indices 0 to 5 the
            // call is filterByPosition(5).
            historic.handle(onSuccess = { _: List<PaymentHistoricModel> ->
                val months = viewModel.filterState.value.data
                viewModel.filterByPosition(months?.lastIndex ?: 0)
            })
        }
    }

    @Composable
    private fun renderErrorIfNeeded() {
        // The elvis return leaves without drawing anything when the state is an error but carries
        // no error value.
        if (viewModel.listState.value.isError()) showError(viewModel.listState.value.error ?: return)
    }

    @Composable
    private fun renderHistoricContent() {
        val coroutineScope = rememberCoroutineScope()
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_extract_dots))

        // Acompanha a página atual do pager e sincroniza o mês selecionado
        LaunchedEffect(monthPagerState) {
            // Collects the current page of the pager instance held in the field when this effect
            // started, and a null page is skipped. The first emission is the initial page, so
            // tracking, the strip scroll and filterByPosition also run once when the pager
            // appears.
            snapshotFlow { monthPagerState?.currentPage }.collect { page ->
                trackEvent("payment_historic", "change_month")
                coroutineScope.launch {
                    if (page != null) {
                        selectedMonthState?.animateScrollToPage(page)
                        viewModel.filterByPosition(page)
                    }
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = if (!isLoading() && !isHistoryEmpty()) Arrangement.Top else Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isLoading()) {
                // weight(1f) gives the box the column's remaining height, so the animation sits in
                // the middle of it.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    LottieAnimation(
                        composition = composition.value,
                        modifier = Modifier.size(150.dp),
                        iterations = LottieConstants.IterateForever
                    )
                }
            } else {
                if (isHistoryEmpty()) {
                    EmptyState(title = stringResource(R.string.payment_historic_placeholder))
                } else {
                    // The page count is the number of months, or 0 when filterState has no data.
                    monthPagerState?.let { pagerState ->
                        HorizontalPager(
                            viewModel.filterState.value.data?.size ?: 0,
                            Modifier.fillMaxSize(),
                            pagerState
                        ) { page ->
                            // Só compõe a página visível (ou tudo no modo de inspeção)
                            if (pagerState.currentPage == page || LocalInspectionMode.current) {
                                renderMonthPage()
                            }
                        }
                    }
                }
            }
        }
    }

    // Índice do último mês da lista
    private val mapPagerMonthIndex: (List<Int>?) -> Int? = { months ->
        months?.lastIndex
    }

    @Composable
    internal fun renderMonthPage() {
        // Each month page is a full-size list whose items come from HistoricLazyColumnContent,
        // built with this fragment.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = HistoricLazyColumnContent(this)
        )
    }

    /**
     * Draws a bordered card with a shaded uppercase title band over a row holding the status chip
     * and subtitle on the left and a see-extract button on the right. The status defaults to
     * ExtractPaidStatus, and a click does nothing unless a handler is passed.
     */
    @Composable
    internal fun showSummaryCard(
        title: String,
        subtitle: String,
        invoice: InvoiceStatus = InvoiceStatus.ExtractPaidStatus,
        onClick: () -> Unit = {}
    ) {
        // The same 8dp rounded shape is used for the border and the clip, so the title band's
        // background does not paint past the rounded corners.
        Box(
            modifier = Modifier
                .border(1.dp, LocalAppColors.current.neutral.light, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
        ) {
            Column {
                Text(
                    text = title.uppercase(),
                    modifier = Modifier
                        .background(LocalAppColors.current.neutral.light)
                        .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = LocalAppTypography.current.body.medium.copy(color = LocalAppColors.current.neutral.dark)
                )
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 32.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    Column {
                        StatusChip(invoice)
                        Text(
                            text = subtitle,
                            modifier = Modifier.padding(top = 8.dp),
                            textAlign = TextAlign.Start,
                            style = LocalAppTypography.current.body.large.copy(color = LocalAppColors.current.brand.primary)
                        )
                    }
                    // The weighted spacer takes all free width, pushing the button to the right
                    // edge of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    ActionButton(text = stringResource(R.string.see_extract), onClick = onClick)
                }
            }
        }
    }

}
