/*
 * Holds the sign-in screen's Compose state and starts the auth, profile-update and
 * card-request-flag use cases. Each use case is resolved lazily from Koin, with this ViewModel's
 * viewModelScope passed as its parameter. Results are published into MutableState holders wrapped
 * in Resource. Construction immediately runs the card-request flag check. login marks captchaState
 * as loading and then hands its outcome to handler objects built around this ViewModel, while
 * updateProfile reports through statusEvents.
 */
package app.cardregistration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.Resource
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.SetFlagValueUseCase
import app.onboarding.UpdateUserUseCase
import app.phone.CpfValidationUseCase
import app.repository.SettingsStore
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import auth4.AuthUseCase
import cardrequest.CardRequestFlagUseCase
import domain.codes.CodeType
import guest.GuestTokenModel
import androidx.compose.runtime.MutableState
import app.koin.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class AuthViewModel : ViewModel(), KoinComponent {

    // Dependências via Koin
    private val updateUserUseCase: UpdateUserUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    /**
     * SYNCHRONIZED lazy means each dependency is resolved from Koin once, on first access, even
     * when several threads touch it.
     */
    internal val cpfValidationUseCase: CpfValidationUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    internal val getRegisterFlowUseCase: GetRegisterFlowUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    internal val deleteUserUseCase: DeleteUserUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    private val authUseCase: AuthUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    private val setFlagValueUseCase: SetFlagValueUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    internal val cardRequestFlagUseCase: CardRequestFlagUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    /**
     * Unlike the use cases, settingsStore is fetched without passing viewModelScope.
     */
    internal val settingsStore: SettingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }


    /**
     * Each state starts from ResourceDelegates.initialUIState() and is then updated through the
     * postLoading, postSuccess and postException helpers.
     */
    val loginState: MutableState<Resource<UserModel>> by ResourceDelegates.initialUIState()

    /**
     * errorEvents is also written from outside this class by ErrorHandler and MessageHandler.
     */
    val errorEvents: MutableState<Resource<String?>> by ResourceDelegates.initialUIState()
    val statusEvents: MutableState<Resource<String?>> by ResourceDelegates.initialUIState()
    val captchaState: MutableState<Resource<GuestTokenModel>> by ResourceDelegates.initialUIState()

    init {
        // Calling this in init forces the lazy cardRequestFlagUseCase to resolve during
        // construction, before any login call.
        cardRequestFlagUseCase.execute(
            onSuccess = ToggleResultHandler(this)
        )
    }

    fun login(cpf: String?, recaptchaToken: String, uinEnabled: Boolean) {
        // Loading is posted on captchaState, not loginState, before the auth request starts.
        captchaState.postLoading()

        // Failures go to LogErrorCurrentHandler, and success goes to LoginResultHandler, which
        // receives the original, possibly null cpf and the uinEnabled flag.
        authUseCase.execute(
            params = AuthUseCase.Params(cpf = cpf ?: "", recaptchaToken = recaptchaToken),
            onError = LogErrorCurrentHandler(this),
            onSuccess = LoginResultHandler(this, cpf, uinEnabled)
        )
    }

    fun updateProfile(name: String?, keepConnected: Boolean, flow: UserFlow, status: CodeType?) {

        // A null status falls back to CodeType.UD; a null cpf is stored as an empty one.
        // keepConnected is the user's "remember login" flag.
        val userData = UserDataModel(
            cpf = name ?: "",
            userSituation = status ?: CodeType.UD,
            isFlagged = keepConnected
        )

        val userModel = UserModel(
            flow = flow,
            userData = userData
            )

        // On success, statusEvents carries the name passed in rather than data returned by the use
        // case; failures post the throwable to statusEvents as well.
        updateUserUseCase.execute(
            params = UpdateUserUseCase.Params(userModel),
            onError = { statusEvents.postException(it) },
            onSuccess = {
                statusEvents.postSuccess(
                    name
                )
            }
        )

    }


}
