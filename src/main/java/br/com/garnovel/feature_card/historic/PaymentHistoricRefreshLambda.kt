package br.com.garnovel.feature_card.historic

class PaymentHistoricRefreshLambda(
    private val fragment: PaymentHistoricFragment,
    private val pageIndex: Int
) {
    suspend operator fun invoke() {
        // Falhas ao mover o paginador são ignoradas
        runCatching {
            // Does nothing while monthPagerState is null; pageIndex is passed unchecked.
            fragment.monthPagerState?.animateScrollToPage(pageIndex, 0f)
        }
    }
}
