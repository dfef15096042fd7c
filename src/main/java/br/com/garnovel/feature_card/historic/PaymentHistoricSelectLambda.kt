/*
 * With a non-null page number, filters the view model to that position, then animates the
 * selected-month pager there, ignoring any failure.
 */
package br.com.garnovel.feature_card.historic

class PaymentHistoricSelectLambda(
    private val pageNumber: Int?,
    private val fragment: PaymentHistoricFragment
) {
    suspend operator fun invoke() {
        // Falhas ao mover o paginador são ignoradas
        runCatching {
            if (pageNumber != null) {
                fragment.viewModel.filterByPosition(pageNumber)
                // A null selectedMonthState skips only the scroll, because the filter above has
                // already run.
                fragment.selectedMonthState?.animateScrollToPage(pageNumber, 0f)
            }
        }
    }
}
