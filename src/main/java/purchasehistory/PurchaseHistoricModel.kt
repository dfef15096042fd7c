/*
 * Collects the sales made on one day of a month.
 */
package purchasehistory

data class PurchaseHistoricModel(
    val day: Int,
    val purchases: List<PurchaseHistoricDetailModel>
)
