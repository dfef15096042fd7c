/*
 * Response model pairing the sale content with a protocol GUID and an integer status, each null
 * when absent.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class GetDataQRCodeResponse(
    @SerializedName("conteudo") var content: Content? = null,
    @SerializedName("guidProtocolo") var protocolGuid: String? = null,
    @SerializedName("status") var status: Int? = null
)
