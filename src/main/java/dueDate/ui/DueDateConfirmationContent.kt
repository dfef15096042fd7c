package dueDate.ui

import androidx.compose.runtime.Composer
import app.invoice.status.InvoiceStatus
import br.com.garnovel.feature_card.change_due_date.DueDateConfirmationFragment

/**
 * Renders closed-invoice info for the captured invoice status.
 */
class DueDateConfirmationContent(
    private val fragment: DueDateConfirmationFragment,
    private val dueDate: InvoiceStatus,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of the stored flags is always set, so 2 becomes 3.
        fragment.showClosedInvoiceInfo(dueDate, composer, changedFlags or 0b1)
    }

}
