/*
 * Confirmation reply pairing a protocol GUID with a status string, both mutable.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class PaymentConfirmationResponse(
    @SerializedName("guidProtocolo")
    var protocolGuid: String,
    @SerializedName("status")
    var status: String
)
