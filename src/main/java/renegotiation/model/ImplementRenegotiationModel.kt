/*
 * Holds the chosen renegotiation terms: substitution id, installment value and first due date,
 * each nullable with a non-null default.
 */
package renegotiation.model

data class ImplementRenegotiationModel(
	val idSubstitution: Int? = 0,
	val installmentValue: Double? = 0.0,
	val firstDueDate: String? = ""
)
