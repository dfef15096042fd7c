/*
 * Holds the education level, salary and income option lists, with lookups that return the first
 * entry whose value matches case-insensitively.
 */
package income

import app.model2.GenericDataModel

data class IncomeDataModel(
    val educationalLevelList: List<GenericDataModel> = emptyList(),
    val salaryList: List<SalaryDataModel> = emptyList(),
    val incomeList: List<GenericDataModel> = emptyList(),
) {
    /**
     * Entries with a null value never match, and no match yields null.
     */
    fun findEducationalLevel(option: String) =
        educationalLevelList.firstOrNull { it.value?.lowercase() == option.lowercase() }

    fun findIncome(option: String) = incomeList.firstOrNull { it.value?.lowercase() == option.lowercase() }

    fun findSalary(option: String) = salaryList.firstOrNull { it.value?.lowercase() == option.lowercase() }
}
