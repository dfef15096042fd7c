/*
 * Gson-mapped request body for changing a cellphone number, with the area code sent apart from the
 * number.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only the two guids may be null, and confirmation is sent as an Int, not a Boolean.
 */
data class UpdatePhoneNumberRequest(
    @SerializedName("guidSMS")
    val guidSms: String?,
    @SerializedName("guidBiometria")
    val guidBiometrics: String?,
    @SerializedName("celularAlteracao")
    val phoneNumber: String,
    @SerializedName("dddCelularAlteracao")
    val phoneNumberDDD: String,
    @SerializedName("celularConfirmado")
    val isConfirmed: Int
)
