package purchase

/**
 * One day of the purchase history answer of SaleWebService.getPurchaseHistoric: the day of the
 * month and the purchases made on it.
 */
data class PurchaseHistoryItem(
    val day: String? = null,
    val purchases: List<PurchaseHistoryPurchase>? = null
)
