package product2

import com.google.gson.annotations.SerializedName

/**
 * A product's ratings, as ProductWebService.getAssessment answers them: the average grade, the
 * number of ratings, how they spread over one to five stars, and the page of written reviews.
 */
data class Assessment(
    @SerializedName(value = "media")
    val average: Double? = null,

    @SerializedName(value = "total")
    val total: Int? = null,

    @SerializedName(value = "avaliacoesPorNota")
    val evaluationsByValue: AssessmentEvaluations = AssessmentEvaluations(),

    @SerializedName(value = "analises")
    val analyzes: List<AssessmentAnalysis> = emptyList()
)
