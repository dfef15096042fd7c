package cardauth.biometric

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
import k1.h1_2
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
    val unitEvents: h1_2<Resource<Unit>> by initialStateDelegate()

    val booleanEvents: h1_2<Resource<Boolean>> by initialStateDelegate()

    val loginResults: h1_2<Resource<UserModel>> by initialStateDelegate()

    /**
     * The password is expected to be the Base64 ciphertext from BiometricAuthCallback. isBiometric
     * is always true here.
     */
    fun loginUser(userName: String, password: String) {
        loginUseCase.execute(
            registerRequest = BiometricAuthModel(
                userName = userName,
                password = password,
                isBiometric = true
            ),
            onError = { postException(unitEvents, it) },
            onSuccess = { postSuccess(unitEvents, it) }
        )
    }
}
