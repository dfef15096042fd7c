/*
 * All five fields have no defaults, so every value must be given at construction.
 */
package product.model

data class ProductDetailModel(
    val description: String,
    val branch: String,
    val codeProduct: String,
    val codeVariationProduct: Int,
    val urlImage: String
)
