/*
 * Pairs a name and sku with a list of AttributesModel entries, all defaulting to empty.
 */
package product.model

data class DatasheetModel(
    val nameProduct: String = "",
    val sku: String = "",
    val attributes: List<AttributesModel> = emptyList()
)
