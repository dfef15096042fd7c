/*
 * Holds product details for a service; each field may be null.
 */
package app.services

data class ServiceProductDataModel(
    val productName: String?,
    val productCode: String?,
    val idVariation: Int?,
    val codeVariation: Int?,
    val url: String?
)
