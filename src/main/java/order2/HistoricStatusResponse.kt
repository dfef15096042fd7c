/*
 * Describes one status change of an order item. OrderItemDetailResponse holds a list of these
 * under historicStatus.
 */
package order2

import com.google.gson.annotations.SerializedName

/**
 * The status arrives as an Int code plus a display name, with its date kept as a raw String.
 */
data class HistoricStatusResponse(
    @SerializedName("statusHistorico")
    val historicStatus: Int? = null,
    @SerializedName("dataStatusHistorico")
    val historicStatusDate: String? = null,
    @SerializedName("nomeStatus")
    val statusName: String? = null,
    @SerializedName("detalhesHistorico")
    val historicDetail: HistoricDetailResponse? = null
)
