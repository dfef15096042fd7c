package home.remote

/**
 * The card home's status: the current invoice, the available amount and whether the card is
 * blocked.
 */
data class HomeCardResponse(
    val currentInvoice: CurrentInvoice,
    val availableAmount: AvailableAmount,
    val blockedCard: Boolean
) {
    /** invoiceStatus is the code of an invoice.InvoiceStatus. */
    data class CurrentInvoice(
        val invoiceTotal: Double,
        val invoiceStatus: Int,
        val multipleInvoices: Boolean?
    )

    data class AvailableAmount(
        val cpf: String,
        val availableAmount: Double,
        val limitPercentage: Double
    )
}
