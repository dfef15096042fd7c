/*
 * Groups the schooling, salary range and income source option lists that Gson reads from one
 * response.
 */
package api.income

import api.response.GenericComboResponse
import com.google.gson.annotations.SerializedName

/**
 * Each list starts empty when its key is absent, because every parameter has a default.
 */
data class IncomeDataResponse(
    @SerializedName(value = "grausEscolaridades") val schoolingList: List<GenericComboResponse> = emptyList(),
    @SerializedName(value = "faixasSalariais") val salaryList: List<SalaryComboResponse> = emptyList(),
    @SerializedName(value = "fontesRendas") val incomeList: List<GenericComboResponse> = emptyList()
)
