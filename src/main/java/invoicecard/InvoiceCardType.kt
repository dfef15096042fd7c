package invoicecard

import com.artech.eaplic.garnovel.R

/**
 * The invoice's state as its card shows it, with the title for that state.
 */
enum class InvoiceCardType(val title: Int) {
    Open(R.string.invoice_header_open),
    Closed(R.string.invoice_header_closed),
    Paid(R.string.invoice_header_paid),
    Overdue(R.string.invoice_header_late)
}
