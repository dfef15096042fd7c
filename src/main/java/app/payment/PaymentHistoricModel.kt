/*
 * Summarizes a month's payments: total value, month name and number, year, detail entries, status
 * and partial-payment flag.
 */
package app.payment

data class PaymentHistoricModel(
    val paymentValue: Double = 0.0,
    val monthName: String = "",
    val monthNumber: Int = 0,
    val year: Int = 0,
    val details: List<PaymentHistoricDetailModel> = emptyList(),
    val status: String = "Pago",
    val partiallyPaid: Boolean = false
)
