package feature.selection

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postSuccess
import app.home.Resource
import app.repository.SettingsStore
import app.usecase6.LoadMasterDataUseCase
import income.SalaryDataModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Holds one salary list state, which SalaryListErrorLogger and ListLogger post into.
 */
class OptionsViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved on first access, with viewModelScope as the parameter.
     */
    private val serviceLazy: LoadMasterDataUseCase by inject { parametersOf(viewModelScope) }

    private val useCaseLazy: SettingsStore by inject()

    val optionsFlow by initialStateDelegate<List<SalaryDataModel>>()
    @JvmName("optionsFlowOf")
    fun getOptionsFlow(): MutableState<Resource<List<SalaryDataModel>>> = optionsFlow

    /** The salary ranges' use case and the stored settings, as the basic data's confirmation reads them. */
    val loadMasterDataUseCase: LoadMasterDataUseCase get() = serviceLazy
    val settingsStore: SettingsStore get() = useCaseLazy

    /** Posts the salary ranges the use case loaded (none when it gave no list). */
    fun onOptionsLoaded(options: Any?) {
        optionsFlow.postSuccess((options as? List<*>).orEmpty().filterIsInstance<SalaryDataModel>())
    }

    fun onOptionsError(error: Throwable) {
        optionsFlow.postException(error)
    }
}
