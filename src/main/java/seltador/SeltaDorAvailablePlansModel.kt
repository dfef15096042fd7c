package seltador

/**
 * All fields are required; planType is a raw Int, not SeltaDorPlanType.
 */
data class SeltaDorAvailablePlansModel (
    val id: Int,
    val code: Int,
    val description: String,
    val value: Double,
    val planType: Int,
    val descriptionPlanType: String,
    val valueInstallment: Double,
)
