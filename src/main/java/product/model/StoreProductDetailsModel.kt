/*
 * All seven fields are required; finalValue, price and an Int discountPercentage are stored
 * independently.
 */
package product.model

data class StoreProductDetailsModel(
    val description: String,
    val code: String,
    val imageUrl: String,
    val skuCode: String,
    val finalValue: Double,
    val price: Double,
    val discountPercentage: Int,
)
