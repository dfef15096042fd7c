/*
 * Holds a simulation result for an invoice: the allowed input value range, whether installments
 * are allowed, and the Installment options offered.
 */
package renegotiation.model

data class RenegotiationDetailModel(
	val simulationDate: String? = "",
	val invoiceValue: Double? = 0.0,
	val allowsInstallment: Boolean? = false,
	val minimumInputValue: Double? = 0.0,
	val maximumInputValue: Double? = 0.0,
	val installmentsList: List<Installment>? = listOf()
)
