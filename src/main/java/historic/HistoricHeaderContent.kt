/*
 * Captures a title, subtitle, invoice status and click handler at construction. When invoked in
 * composition, it passes them unchanged to the fragment's showSummaryCard.
 */
package historic

import androidx.compose.runtime.Composable
import app.invoice.status.InvoiceStatus
import br.com.garnovel.feature_card.historic.PaymentHistoricFragment

class HistoricHeaderContent(
    private val fragment: PaymentHistoricFragment,
    private val title: String,
    private val subtitle: String,
    private val invoice: InvoiceStatus,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        fragment.showSummaryCard(title, subtitle, invoice, onClick)
    }
}
