package purchase

/**
 * One purchase of the purchase history answer. [localType] and [paymentMethod] are the codes of
 * purchasehistory.PurchaseLocal and purchasehistory.PaymentMethod.
 */
data class PurchaseHistoryPurchase(
    val id: String? = null,
    val localType: Int? = null,
    val branchCode: String? = null,
    val date: String? = null,
    val paymentMethod: Int? = null,
    val quantityInstallments: String? = null,
    val quantityProducts: String? = null,
    val totalValue: Double? = null,
    val products: List<PurchaseHistoryProduct>? = null,
    val status: String? = null,
    val statusDescription: String? = null,
    val branchName: String? = null
)
