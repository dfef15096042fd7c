/*
 * Holds a created payment: its id, register and expiration dates, redirect URL and value.
 */
package app.talvalia

data class PostTalvaLiaModel(
        val idPayment: String,
        val registerDate: String,
        val expirationDate: String,
        val urlRedirection: String,
        val value: Double
)
