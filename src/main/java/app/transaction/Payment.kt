/*
 * Holds one payment as an immutable record: its type, value breakdown, installment list and
 * card-specific settings.
 */
package app.transaction

data class Payment(
	val paymentType: Int,
	val liquidValue: Double,
	val paymentValue: Double,
	val servicesValue: Double,
	val inputValue: Double,
	val costOfShipping: Double,
	val installments: List<Installments>,
	val paymentByCardGarnovel: PaymentByCardGarnovel
)
