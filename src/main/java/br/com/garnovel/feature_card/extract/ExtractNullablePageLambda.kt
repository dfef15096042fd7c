package br.com.garnovel.feature_card.extract

/**
 * Lambda para ir até a página no estado de paginação nullable.
 */
class ExtractNullablePageLambda(
    private val fragment: ExtractFragment,
    private val pageIndex: Int
) {
    suspend operator fun invoke() {
        // Falhas ao mover o paginador são ignoradas
        runCatching {
            // Does nothing while monthTabsState is null; pageIndex is passed on unchecked.
            fragment.viewModel.monthTabsState?.animateScrollToPage(pageIndex, 0f)
        }
    }
}
