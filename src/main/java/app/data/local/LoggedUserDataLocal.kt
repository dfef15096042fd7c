/*
 * Snapshot of a logged user, with integer customer and user ids and non-null strings for identity,
 * address, phone, zipcode and email.
 */
package app.data.local

data class LoggedUserDataLocal(
    val customerId: Int,
    val userId: Int,
    val cpf: String,
    val userName: String,
    val address: String,
    val numberPhone: String,
    val zipcode: String,
    val email: String
)
