package promotion

import com.google.gson.annotations.SerializedName

/**
 * The campaign a [Promotion] belongs to.
 */
data class PromotionCampaign(
    @SerializedName(value = "nomeCampanha")
    val nameCampaign: String? = null,

    @SerializedName(value = "descricaoCampanha")
    val descriptionCampaign: String? = null,

    @SerializedName(value = "ambiente")
    val environment: Int? = null,

    @SerializedName(value = "idCampanha")
    val campaignId: Int? = null
)
