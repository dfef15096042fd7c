package api.password

import com.google.gson.annotations.SerializedName

/** Body that sets a new digital password after a validation of the given type. */
data class RedefineDigitalPasswordRequest(
    @SerializedName("guidValidacao")
    val guidValidation: String,
    @SerializedName("identificador")
    val identifier: String,
    @SerializedName("modeloCelular")
    val deviceModel: String,
    val novaSenha: String,
    @SerializedName("tipoValidacao")
    val typeValidation: Int
)
