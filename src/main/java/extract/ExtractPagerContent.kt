package extract

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card.extract.ExtractFragment
import designsystem.AppColumn
import invoice.InvoiceMonth

/**
 * One page of the extract's month pager: the month's entries under the invoice summary, or the
 * empty state.
 */
@Composable
fun ExtractPagerContent(
    page: Int,
    size: IntSize,
    offset: IntSize,
    state: ScrollState,
    item: InvoiceMonth?,
    fragment: ExtractFragment,
    amount: Double?,
    onSizeChange: (IntSize) -> Unit,
) {
    run {
        val density = LocalDensity.current

        // Verificar se a página atual é a correta
        val pagerState = fragment.viewModel.monthTabsState
        // True when monthTabsState points at this page, or in the inspection (preview) mode. A
        // null monthTabsState alone gives false.
        val isPageSelected =
            (pagerState != null && pagerState.currentPage == page) || LocalInspectionMode.current
        // This early return comes before everything below, so unselected pages draw nothing.
        if (!isPageSelected) return

        // Layout do extrato
        val modifier = Modifier
        val scrollModifier = modifier.verticalScroll(state)
        Box(scrollModifier) {
            // Height is the converted size plus 32; a conversion of 100 gives 132.
            Box(modifier.height(with(density) { size.height.toDp() } + 32.dp))
            val horizontalPadding = 16.dp
            val horizontalAlignment = Alignment.CenterHorizontally
            // Arrangement Center is used only with no advance payments, matching the empty-state
            // column below.
            AppColumn(
                modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
                if (fragment.getAdvancePayments().isEmpty()) Arrangement.Center else Arrangement.Top,
                horizontalAlignment
            ) {
                ExtractColumnContent(
                    density = density,
                    size = offset,
                    extractFragment = fragment,
                    callbacks = item
                )
            }
        }

        // Resumo da fatura quando há uma página selecionada
        if (fragment.viewModel.monthTabsState != null) {
            fragment.InvoiceSummary(
                item,
                amount,
                state,
                onSizeChange
            )
        }

        // Estado vazio do extrato
        val isPaid = fragment.loadFailed.value
        // Both conditions are required, and this column can appear together with the summary
        // above.
        if (fragment.getAdvancePayments().isEmpty() && isPaid) {
            AppColumn(
                modifier.fillMaxWidth().padding(horizontal = horizontalPadding()),
                Arrangement.Center,
                Alignment.CenterHorizontally
            ) {
                EmptyExtractContent(item)
            }
        }
    }
}

private fun horizontalPadding() = 16.dp
