/*
 * Request payload wrapping the QR code string, serialized under the key qrCode.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class GetDataQRCodeRequest(
    @SerializedName("qrCode") val qrCode: String
)
