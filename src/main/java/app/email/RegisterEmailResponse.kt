/*
 * Gson model for a reply with client GUID, success flag and message; all three default to null, so
 * missing keys stay null.
 */
package app.email

import com.google.gson.annotations.SerializedName

data class RegisterEmailResponse(
    @SerializedName("guidCliente")
    var guidClient: String? = null,
    @SerializedName("sucesso")
    var success: Boolean? = null,
    @SerializedName("mensagem")
    var message: String? = null
)
