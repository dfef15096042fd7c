/*
 * Immutable user record of ids and contact details; only numberPhone and email may be null.
 */
package app.home.model

data class LoggedUserModel(
        val customerId: Int,
        val userId: Int,
        val ecommerceId: Int,
        val cpf: String,
        val userName: String,
        val address: String,
        val numberPhone: String?,
        val zipcode: String,
        val email: String?
)
