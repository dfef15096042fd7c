package promotion

import com.google.gson.annotations.SerializedName

/**
 * One active promotion: its texts, validity, material to show, where it leads, how often and in
 * which order it is shown, and the campaign it belongs to.
 */
data class Promotion(
    @SerializedName(value = "nome")
    val name: String? = null,

    @SerializedName(value = "descricao")
    val description: String? = null,

    @SerializedName(value = "dataInicio")
    val startDate: String? = null,

    @SerializedName(value = "dataFim")
    val endDate: String? = null,

    @SerializedName(value = "material")
    val material: String? = null,

    @SerializedName(value = "linkDirecionamento")
    val linkDirection: String? = null,

    @SerializedName(value = "urlArquivo")
    val fileUrl: String? = null,

    @SerializedName(value = "intervalo")
    val interval: Int? = null,

    @SerializedName(value = "prioridade")
    val priority: Int? = null,

    @SerializedName(value = "campanha")
    val campaign: PromotionCampaign? = null
)
