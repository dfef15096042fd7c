package product2

import com.google.gson.annotations.SerializedName

/**
 * The share and number of ratings for each grade of an [Assessment].
 */
data class AssessmentEvaluations(
    @SerializedName(value = "um")
    val one: StarsModel = StarsModel(),

    @SerializedName(value = "dois")
    val two: StarsModel = StarsModel(),

    @SerializedName(value = "tres")
    val three: StarsModel = StarsModel(),

    @SerializedName(value = "quatro")
    val four: StarsModel = StarsModel(),

    @SerializedName(value = "cinco")
    val five: StarsModel = StarsModel()
)
