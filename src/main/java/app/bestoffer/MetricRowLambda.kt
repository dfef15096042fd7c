/*
 * Composable function object that draws BestOfferSummary, passing processingTime as homeValue,
 * lines as totalDifference, business as loanTerm and rmExtent as interestRate.
 */
package app.bestoffer

import androidx.compose.runtime.Composable

class MetricRowLambda(
    private val processingTime: Double,
    private val lines: Double,
    private val business: Double,
    private val rmExtent: Int,
    private val vmExtent: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BestOfferSummary(
            homeValue = processingTime,
            totalDifference = lines,
            loanTerm = business,
            interestRate = rmExtent
        )
    }
}
