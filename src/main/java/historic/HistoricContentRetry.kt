/*
 * Composable callable that delegates to the fragment's renderMonthPage whenever it is invoked.
 */
package historic

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.historic.PaymentHistoricFragment

class HistoricContentRetry(
    private val fragment: PaymentHistoricFragment
) {
    @Composable
    operator fun invoke() {
        fragment.renderMonthPage()
    }
}
