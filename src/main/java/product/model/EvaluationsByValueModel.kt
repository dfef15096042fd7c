/*
 * Five fixed StarsModel fields, one per star value from one to five, each defaulting to zeros.
 */
package product.model

data class EvaluationsByValueModel(
    val oneStar: StarsModel = StarsModel(),
    val twoStars: StarsModel = StarsModel(),
    val threeStars: StarsModel = StarsModel(),
    val fourStars: StarsModel = StarsModel(),
    val fiveStars: StarsModel = StarsModel()
)
