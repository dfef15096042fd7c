/*
 * Holds five required string fields of a registration address.
 */
package app.registration.model

data class RegistrationAddressData
    (
    val neighborhood: String,
    val address: String,
    val number: String,
    val complement: String,
    val zipCode: String
)
