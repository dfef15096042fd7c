/*
 * Payment result with protocol guid, Pix copy-and-paste code, Base64 image and amount, each
 * defaulting to null when absent.
 */
package app.seltador.model

import com.google.gson.annotations.SerializedName

data class ResultSeltaDorPayment (
    @SerializedName("guidProtocolo") val guidProtocol: String? = null,
    @SerializedName("pixCopiaECola") val pixCopyAndPaste: String? = null,
    @SerializedName("imagemBase64") val imageBase64: String? = null,
    @SerializedName("valor") val value: Double? = null
)
