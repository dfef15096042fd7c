/*
 * Immutable card payment settings: an extra-limit flag and two integer rule values.
 */
package app.transaction

data class PaymentByCardGarnovel(
	val extraLimit: Boolean,
	val salesValueRule: Int,
	val numberInstallmentsPaidConsidersRule: Int
)
