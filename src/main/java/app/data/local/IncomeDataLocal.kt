/*
 * Groups income source, profession, scholarity and income; only the source uses SalaryDataLocal,
 * which adds sendRanger.
 */
package app.data.local

data class IncomeDataLocal(
    val incomeSource: SalaryDataLocal,
    val profession: GenericDataLocal,
    val scholarity: GenericDataLocal,
    val income: GenericDataLocal
)
