/*
 * Invoice total and status; multipleInvoices is nullable, and ignoreMultipleInvoices is the only
 * mutable field.
 */
package app.home.model

import invoice.InvoiceStatus

data class CurrentInvoiceModel(val invoiceTotal: Double,
                          val invoiceStatus: InvoiceStatus,
                          val multipleInvoices: Boolean? = null,
                          var ignoreMultipleInvoices: Boolean = false)
