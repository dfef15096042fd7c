package account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.onboarding.GetRegisterFlowUseCase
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
     * UserModelHandler fills both states, but DeleteErrorHandler posts failures only here.
     */
    val deleteState by initialStateDelegate<Boolean>()
    val errorState by initialStateDelegate<Boolean>()
}
