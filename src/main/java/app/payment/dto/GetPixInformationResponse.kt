/*
 * Carries Pix payment data that Gson maps from JSON keys. Every property is nullable, including
 * the Double value.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

data class GetPixInformationResponse(
    @SerializedName("guid")
    val guid: String?,
    @SerializedName("emv")
    val emv: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("qrCodeEmBase64")
    val qrCode: String?,
    @SerializedName("valor")
    val value: Double?
)
