/*
 * Pairs a Float first value with Double minimum and maximum input bounds, all nullable.
 */
package renegotiation.model

data class RenegotiationInstallmentModel(
	val firstValue: Float? = 0f,
	val minimumInputValue: Double? = 0.0,
	val maximumInputValue: Double? = 0.0
)
