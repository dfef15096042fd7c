/*
 * Describes one installment option with its values, discount percentage and hash; the numeric
 * fields default to zero.
 */
package renegotiation.model

data class Installment(
	val installment: Int? = 0,
	val value: Double? = 0.0,
	val totalValue: Double? = 0.0,
	val discountPercentage: Int? = 0,
	val hash : String? = ""
)
