/*
 * Immutable holder pairing a cpf with available amount and limit percentage.
 */
package app.home.model

data class AvailableAmountModel(
        val cpf: String,
        val availableAmount: Double,
        val limitPercentage: Double
)
