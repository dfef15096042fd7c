package balance

/** The web service's balance documents of a client. */
data class BalanceDocuments(
    val items: List<Item>? = null
) {
    /** One document: its amounts, status, dates, type and whether it passed the security check. */
    data class Item(
        val value: Double? = null,
        val balance: Double? = null,
        val status: Int? = null,
        val dueDate: String? = null,
        val emissionDate: String? = null,
        val documentType: String? = null,
        val securityApproved: Boolean? = null,
        val id: Long? = null
    )
}
