/*
 * Immutable value for a listed product, keyed by a String code, unlike the Long productCode in
 * OrderItemDetailModel.
 */
package order

data class Product(
    val productCode: String,
    val idVariation: Int,
    val urlImage: String,
    val productName: String
)
