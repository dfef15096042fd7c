/*
 * Request body reporting a bank authorization outcome. All six fields are optional, and by default
 * Gson leaves out null fields when it serializes.
 */
package app.payment4

import com.google.gson.annotations.SerializedName

data class PatchAuthorizationPaymentBankRequest(
    @field:SerializedName("estado")
    val status: String? = null,

    @field:SerializedName("idToken")
    val idToken: String? = null,

    @field:SerializedName("codigo")
    val code: String? = null,

    @field:SerializedName("erro")
    val error: String? = null,

    @field:SerializedName("descricaoErro")
    val descriptionError: String? = null,

    @field:SerializedName("uriErro")
    val uriError: String? = null
)
