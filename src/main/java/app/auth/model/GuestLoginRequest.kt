package app.auth.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the guest login: the device id and the CPF.
 */
data class GuestLoginRequest(
    @SerializedName("cf") val cf: String,
    @SerializedName("cpf") val cpf: String
)
