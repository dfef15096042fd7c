/*
 * Bundles a Double, an Int count, an EvaluationsByValueModel and an AnalyzesModel list, all
 * defaulted.
 */
package product.model

data class AssessmentModel(
    val mediaRatings: Double = 0.0,
    val totalRatings: Int = 0,
    val evaluationsByValue: EvaluationsByValueModel = EvaluationsByValueModel(),
    val analyzes: List<AnalyzesModel> = emptyList(),
)
