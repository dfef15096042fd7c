package model

/** A payment condition offered for a proposal: the entry, the amount paid and the total. */
data class PaymentCondition(
    val entryAmount: Float,
    val paymentAmount: Double,
    val paymentTotal: Double
)
