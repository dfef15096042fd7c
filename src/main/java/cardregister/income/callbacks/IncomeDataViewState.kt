/*
 * Holds the income-data form's state: loading and error flags, open bottom sheets, loaded models,
 * raw inputs with per-field errors, integer current fields and progress.
 */
package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataScreen
import income.IncomeDataModel
import app.listpicker.ListPickerBottomSheet
import app.model2.GenericDataModel
import app.profession.search.ProfessionSearchSheet
import app.userdata.UserModel
import viewstate.BaseViewState

/**
 * As a data class it is updated with copy; currentIncome, currentSchooling and currentSalary
 * default to -1, and progress defaults to 0.
 */
data class IncomeDataViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val professionBottomSheet: ProfessionSearchSheet? = null,
    val optionsBottomSheet: ListPickerBottomSheet? = null,
    val incomeDataModel: IncomeDataModel? = null,
    val userModel: UserModel? = null,
    val inputIncome: String = "",
    val inputProfession: GenericDataModel = GenericDataModel(),
    val inputSchooling: String = "",
    val inputSalary: String = "",
    val errorIncome: Throwable? = null,
    val errorProfession: Throwable? = null,
    val errorSchooling: Throwable? = null,
    val errorSalary: Throwable? = null,
    val currentIncome: Int = -1,
    val currentSchooling: Int = -1,
    val currentSalary: Int = -1,
    val progress: Int = 0,
    val screen: IncomeDataScreen = IncomeDataScreen()
) : BaseViewState(error, isLoading) {
    /**
     * Clears error on this instance in place rather than through copy, so every holder of this
     * object sees the change.
     */
    override fun clearError() {
        error = null
    }
}
