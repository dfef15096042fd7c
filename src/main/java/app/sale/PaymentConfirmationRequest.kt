/*
 * Request body for confirming a payment: qrCode, paymentType and protocolGuid are non-null, and
 * deviceInfo may be omitted.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class PaymentConfirmationRequest(
    @SerializedName("qrCode")
    val qrCode: String,
    @SerializedName("modalidadePagamento")
    val paymentType: Int,
    @SerializedName("guidProtocolo")
    val protocolGuid: String,
    @SerializedName("dadosDispositivo")
    val deviceInfo: app.sale.DeviceInfo?
)
