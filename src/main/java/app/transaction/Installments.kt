/*
 * Immutable installment option: count, input, per-installment and financed amounts, plus a
 * description.
 */
package app.transaction

data class Installments(
    val installmentsNumber: Int,
    val inputValue: Double,
    val amountInstallment: Double,
    val financedValue: Double,
    val description: String
)
