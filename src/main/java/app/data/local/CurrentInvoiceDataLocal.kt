/*
 * Carries an invoice total as a double and the invoice status as a plain integer code.
 */
package app.data.local

data class CurrentInvoiceDataLocal(
    val invoiceTotal: Double,
    val invoiceStatus: Int
)
