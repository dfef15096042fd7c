/*
 * Wraps one captured invoice status as a callable composable that hands it to the fragment's
 * closed-invoice info rendering.
 */
package dueDate.ui

import androidx.compose.runtime.Composable
import app.invoice.status.InvoiceStatus
import br.com.garnovel.feature_card.change_due_date.DueDateConfirmationFragment

class DueDateConfirmationContent(
    private val fragment: DueDateConfirmationFragment,
    private val dueDate: InvoiceStatus
) {
    @Composable
    operator fun invoke() {
        fragment.showClosedInvoiceInfo(dueDate)
    }
}
