/*
 * Holds a payment authorization update; idPayment defaults to an empty string and every other
 * field to null.
 */
package app.talvalia

data class PatchAuthorizationPaymentBankModel(
        val idPayment: String = "",
        val status: String? = null,
        val idToken: String? = null,
        val code: String? = null,
        val error: String? = null,
        val descriptionError: String? = null,
        val uriError: String? = null
)
