package api.password

import com.google.gson.annotations.SerializedName

/**
 * Body that registers or changes the digital password: the new password, the device and, when
 * changing, the current password or, when registering, the biometry validation's guid.
 */
data class DigitalPasswordRequest(
    val novaSenha: String? = null,
    @SerializedName("identificador")
    val identifier: String? = null,
    @SerializedName("modeloCelular")
    val deviceModel: String? = null,
    val senhaDigitalAtual: String? = null,
    val guidValidationBiometry: String? = null
)
