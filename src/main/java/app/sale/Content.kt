/*
 * Sale content nested in GetDataQRCodeResponse, linking the branch, user, payment, line items and
 * services; the operation type stays a raw integer and the date-time a string.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("tipoOperacao") var operationType: Int? = null,
    @SerializedName("dataHora") var dateTime: String? = null,
    @SerializedName("ipEstacao") var stationIP: String? = null,
    @SerializedName("filial") var branch: Branch? = null,
    @SerializedName("itens") var items: List<Items>? = null,
    @SerializedName("usuario") var user: User? = null,
    @SerializedName("pagamento") var payment: Payment? = null,
    @SerializedName("servico") var service: List<Service>? = null
)
