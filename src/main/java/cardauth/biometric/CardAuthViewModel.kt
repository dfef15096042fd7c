package cardauth.biometric

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postSuccess
import app.home.Resource
import app.onboarding.FetchSessionUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.repository.SettingsStore
import app.userdata.UserModel
import app.auth2.SubmitRequestUseCase
import biometric.BiometricAuthModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * ViewModel driving the biometric login flow.
 *
 * The use cases are injected with this ViewModel's coroutine scope as parameter.
 */
class CardAuthViewModel : ViewModel(), KoinComponent {

    val configService: SettingsStore by inject()

    /**
     * These use cases get viewModelScope, which is cancelled when this ViewModel is cleared.
     */
    val loginUseCase: SubmitRequestUseCase by inject { parametersOf(viewModelScope) }

    val cardRepository: FetchSessionUseCase by inject { parametersOf(viewModelScope) }

    val authSettings: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }

    /**
     * loginUser posts to unitEvents. Other handlers post to booleanEvents and loginResults.
     */
    val unitEvents: MutableState<Resource<Unit>> by initialStateDelegate()

    val booleanEvents: MutableState<Resource<Boolean>> by initialStateDelegate()

    val loginResults: MutableState<Resource<UserModel>> by initialStateDelegate()

    /**
     * The password is expected to be the Base64 ciphertext from BiometricAuthCallback. The user
     * name is the cpf, and hasAnsweredBiometricRequest is always true here.
     */
    fun loginUser(userName: String, password: String) {
        loginUseCase.execute(
            params = BiometricAuthModel(
                cpf = userName,
                password = password,
                hasAnsweredBiometricRequest = true
            ),
            onError = { postException(unitEvents, it) },
            onSuccess = { postSuccess(unitEvents, it) }
        )
    }
}
