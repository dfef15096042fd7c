/*
 * Carries the extra detail attached to one history entry: invoice, tracking and branch data.
 * HistoricStatusResponse reaches it through historicDetail.
 */
package order2

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so an entry may carry only tracking data or only branch data.
 * branchCode and idWithdrawal are numeric, unlike the other fields.
 */
data class HistoricDetailResponse(
    @SerializedName("chaveNf")
    val invoiceKey: String? = null,
    @SerializedName("codigoRastreamento")
    val trackingCode: String? = null,
    @SerializedName("linkRastreamento")
    val trackingLink: String? = null,
    @SerializedName("identificadorRomaneio")
    val idWithdrawal: Int? = null,
    @SerializedName("nomeFilialRetirada")
    val branchAddress: String? = null,
    @SerializedName("apelidoFilial")
    val branchName: String? = null,
    @SerializedName("codigoFilial")
    val branchCode: Int? = null
)
