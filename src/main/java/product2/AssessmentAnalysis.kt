package product2

import com.google.gson.annotations.SerializedName

/**
 * One written review of an [Assessment].
 */
data class AssessmentAnalysis(
    @SerializedName(value = "titulo")
    val title: String? = null,

    @SerializedName(value = "comentario")
    val comment: String? = null,

    @SerializedName(value = "nota")
    val grade: String? = null,

    @SerializedName(value = "data")
    val date: String? = null,

    @SerializedName(value = "nomeCliente")
    val customerName: String? = null
)
