/*
 * Pairs an installment count with the amount of each installment.
 */
package app.quantity

data class Installment(
    val quantity: Int,
    val value: Double
)
