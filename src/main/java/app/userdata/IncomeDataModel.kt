/*
 * Groups a user's income source, profession, scholarity and income, each of which stays null until
 * it is set.
 */
package app.userdata

import app.model2.GenericDataModel
import income.SalaryDataModel

data class IncomeDataModel(
    var incomeSource: SalaryDataModel? = null,
    var profession: GenericDataModel? = null,
    var scholarity: GenericDataModel? = null,
    var income: GenericDataModel? = null,
)
