/*
 * Request body for a phone number change; both guids may be null, while the number, its DDD and
 * isConfirmed must be given.
 */
package app.model.update

import com.google.gson.annotations.SerializedName

data class UpdatePhoneNumberModel(

    @SerializedName("guidSms")
    val guidSms: String? = null,

    @SerializedName("guidBiometria")
    val guidBiometrics: String? = null,

    @SerializedName("celularAlteracao")
    val phoneNumber: String,

    @SerializedName("dddCelularAlteracao")
    val phoneNumberDDD: String,

    @SerializedName("celularConfirmado")
    val isConfirmed: Int
)
