/*
 * Stores one address with cep, street details, city data and a guid; complement is the only
 * nullable field.
 */
package app.data.local

data class UserAddressLocal(
    val cep: String,
    val address: String,
    val state: String,
    val city: String,
    val neighborhood: String,
    val number: String,
    val complement: String?,
    val addressGuid: String
)
