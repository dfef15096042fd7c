/*
 * Two description strings plus a nested DatasheetModel, all defaulted, so no arguments are needed.
 */
package product.model

data class EcomProductModel(
    val shortDescription: String = "",
    val fullDescription: String = "",
    val datasheetModel: DatasheetModel = DatasheetModel()
)
