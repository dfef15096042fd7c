/*
 * Composable that passes an invoice, its amount, a scroll state and a size callback to the
 * fragment's invoice summary. The item and the amount may be null and are not checked.
 */
package extract

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntSize
import br.com.garnovel.feature_card.extract.ExtractFragment
import invoice.InvoiceMonth

@Composable
fun ExtractDetailsContent(
    fragment: ExtractFragment,
    item: InvoiceMonth?,
    amount: Double?,
    state: ScrollState,
    onSizeChange: (IntSize) -> Unit,
) {
    run {
        // Forwards its values to the invoice summary.
        fragment.InvoiceSummary(
            item,
            amount,
            state,
            onSizeChange
        )
    }
}
