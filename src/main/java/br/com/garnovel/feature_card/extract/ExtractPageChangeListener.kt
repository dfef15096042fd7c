package br.com.garnovel.feature_card.extract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda de mudança de página do extrato.
 */
class ExtractPageChangeListener(
    private val fragment: ExtractFragment,
    private val scope: CoroutineScope
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        // Skipped when page already equals currentPage, so a repeated page neither reselects nor launches
        // anything.
        if (fragment.viewModel.pagerState.currentPage != page) {
            fragment.onMonthSelected(page)
            // Selection happens first, so it stands even if this launched call fails.
            scope.launch {
                // Falhas ao mover o paginador são ignoradas
                runCatching {
                    fragment.viewModel.pagerState.scrollToPage(page, 0f)
                }
            }
        }
    }
}
