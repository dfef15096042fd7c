package model

/**
 * A debt agreement proposal: the total debt, what is paid now, and its payment options. Every field
 * but [id] may be missing from an answer.
 */
data class Proposal(
    val id: Int = 0,
    val code: String? = null,
    val totalDebtAmount: Double? = null,
    val paymentAmount: Double? = null,
    val paymentTotal: Double? = null,
    val options: List<ProposalOption>? = null
)
