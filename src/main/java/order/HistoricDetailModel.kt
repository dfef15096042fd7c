/*
 * Holds the optional invoice, tracking, withdrawal and branch data of one status history entry.
 */
package order

/**
 * Every field is nullable.
 */
data class HistoricDetailModel(
    val invoiceKey: String?,
    val trackingCode: String?,
    val trackingLink: String?,
    val idWithdrawal: Int?,
    val branchAddress: String?,
    val branchName: String?,
    val branchCode: Int?
)
