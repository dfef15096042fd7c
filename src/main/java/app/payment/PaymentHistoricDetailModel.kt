/*
 * Holds one payment's date and value, defaulting to empty and zero.
 */
package app.payment

data class PaymentHistoricDetailModel(
    val paymentDate: String = "",
    val paymentValue: Double = 0.0,
)
