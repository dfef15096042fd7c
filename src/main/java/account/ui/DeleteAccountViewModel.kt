package account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DeleteAccountViewModel : ViewModel(), KoinComponent {

    /**
     * Created once on first access. The scope it receives is cancelled when this view model is
     * cleared.
     */
    val deleteUseCaseLazy = inject<GetRegisterFlowUseCase>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    /**
     * UserModelHandler fills both states, but DeleteErrorHandler posts failures only to
     * deleteState. errorState carries the user's name for the next step.
     */
    val deleteState by initialStateDelegate<Boolean>()
    val errorState by initialStateDelegate<String>()

    @JvmName("deleteStateOf")
    fun getDeleteState() = deleteState

    /** Loads the user of [flow]; UserModelHandler then says whether the deletion needs biometry. */
    fun requestDeleteAccount(flow: UserFlow) {
        deleteUseCaseLazy.value.execute(
            params = GetRegisterFlowUseCase.Params(flow = flow, shouldGetLoggedUser = true),
            onError = DeleteErrorHandler(this),
            onSuccess = UserModelHandler(this)
        )
    }
}
