/*
 * Groups the purchase days of one month under a month and year.
 */
package purchasehistory

data class PurchaseHistoricCacheModel(
    val month: Int,
    val year: Int,
    val purchases: List<PurchaseHistoricModel>
)
