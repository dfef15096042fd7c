/*
 * Describes one product bought within a sale: prices, quantity, image, catalog codes and optional
 * validity or warranty details.
 */
package purchasehistory

/**
 * The validity fields, multiSafety, premiumWarranty and isProductRated may be null, so callers
 * must handle them being absent.
 */
data class PurchaseHistoricProductModel (
    val idVariation: Int,
    val branchCode: String,
    val unitValue: Double,
    val quantity: Int,
    val totalValue: Double,
    val installmentValue: Double,
    val name: String,
    val startValidity: String?,
    val endValidity: String?,
    val validityValue: Double?,
    val hasWarranty: Boolean,
    val validityMonth: Int?,
    val multiSafety: String?,
    val premiumWarranty: String?,
    val image: String,
    val isProductRated: Boolean?,
    val skuCode: String,
    val productCode: String,
    val variationCode: String
)
