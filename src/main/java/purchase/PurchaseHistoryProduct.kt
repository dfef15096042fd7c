package purchase

/**
 * One product of a purchase in the purchase history answer.
 */
data class PurchaseHistoryProduct(
    val code: String? = null,
    val barCode: String? = null,
    val unitPrice: Double? = null,
    val quantity: Double? = null,
    val totalPrice: Double? = null,
    val discount: Double? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val brand: String? = null,
    val rating: Double? = null,
    val hasWarranty: Boolean? = null,
    val warrantyMonths: Int? = null,
    val size: String? = null,
    val color: String? = null,
    val sku: String? = null,
    val isService: Boolean? = null,
    val unitOfMeasure: String? = null,
    val category: String? = null,
    val seller: String? = null
)
