package model

/** One way of paying a [Proposal]: an entry, then installments from a due day. */
data class ProposalOption(
    val entryAmount: Double? = null,
    val dueDay: Int? = null,
    val dueDate: String? = null,
    val numberOfInstallments: Int? = null,
    val installmentAmount: Double? = null
)
