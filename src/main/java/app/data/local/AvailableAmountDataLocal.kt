/*
 * Holds a cpf with its available amount and limit percentage, both stored as doubles.
 */
package app.data.local

data class AvailableAmountDataLocal(
    val cpf: String,
    val availableAmount: Double,
    val limitPercentage: Double
)
