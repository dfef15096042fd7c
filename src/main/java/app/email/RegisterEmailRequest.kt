/*
 * Gson request body holding an email, a boolean flag sent under the key emailConfirmado, and a
 * nullable guidBiometria value.
 */
package app.email

import com.google.gson.annotations.SerializedName

data class RegisterEmailRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("emailConfirmado")
    val isPrincipal: Boolean,
    @SerializedName("guidBiometria")
    val guidBiometric: String?
)
