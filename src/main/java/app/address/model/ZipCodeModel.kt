/*
 * Holds a zipCode and logradouro, each of which may be null.
 */
package app.address.model

data class ZipCodeModel(
    val zipCode: String?,
    val logradouro: String?
)
