/*
 * Runs the login screen's work: use cases are injected lazily from Koin, and results are pushed
 * into state holders built by ResourceDelegates through postLoading, postSuccess and
 * postException. Construction starts the ACCESS register flow, whose outcome goes to handler
 * objects that hold this ViewModel. login() marks accountState as loading and runs loginUseCase; a
 * failure is posted to accountState, while a success starts the ACCOUNT register flow and posts
 * the token model. customerState should already hold data when login is called with an empty cpf.
 */
package app.login2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.LoginUseCase
import app.auth2.LookupUserUseCase
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.onboarding.DeleteUserUseCase
import app.onboarding.FetchSessionUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.SetFlagValueUseCase
import app.onboarding.UpdateStatusUseCase
import app.onboarding.UpdateUserUseCase
import app.repository.SettingsStore
import app.usecase.ObserveAccountUseCase
import app.usecase.ObserveUsersUseCase
import app.userdata.UserFlow
import app.userdata.UserModel
import auth3.UserTokenModel
import notification.NotificationDataModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class LoginViewModel : ViewModel(), KoinComponent {

    /**
     * Each use case is resolved lazily on first access with viewModelScope as its Koin parameter;
     * the SettingsStore is the only one injected without parameters.
     */
    val loginUseCase by inject<LoginUseCase> { parametersOf(viewModelScope) }
    val accessManager by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }
    val loginStore by inject<LookupUserUseCase> { parametersOf(viewModelScope) }
    val userSession by inject<ObserveUsersUseCase> { parametersOf(viewModelScope) }
    val accountService by inject<ObserveAccountUseCase> { parametersOf(viewModelScope) }
    val navigator by inject<DeleteUserUseCase> { parametersOf(viewModelScope) }
    val featureFlags by inject<UpdateUserUseCase> { parametersOf(viewModelScope) }
    val analytics by inject<FetchSessionUseCase> { parametersOf(viewModelScope) }
    val preferences by inject<SettingsStore>()
    val router by inject<SetFlagValueUseCase> { parametersOf(viewModelScope) }
    val config by inject<UpdateStatusUseCase> { parametersOf(viewModelScope) }

    /**
     * Holds the token from a successful login; login() moves it through loading, then success or
     * exception.
     */
    val accountState by ResourceDelegates.initialStateDelegate<UserTokenModel>()

    val customerState by ResourceDelegates.initialStateDelegate<UserModel>()

    val messageState by ResourceDelegates.initialStateDelegate<String>()

    val pendingState by ResourceDelegates.initialStateDelegate<Unit>()
    val cardState by ResourceDelegates.initialStateDelegate<NotificationDataModel>()

    /**
     * Receives posts from ErrorHandler and SuccessHandler, which both take this ViewModel.
     */
    val eventFlow by ResourceDelegates.initialStateDelegate<Unit>()
    val booleanState by ResourceDelegates.initialStateDelegate<Boolean>()

    init {
        // Runs once per ViewModel instance, before any login call can happen, with the ACCESS flow
        // and the flag true.
        val request = GetRegisterFlowUseCase.Params(flow = UserFlow.ACCESS, true)
        accessManager.execute(
            request,
            AccountRequestFailure(this@LoginViewModel),
            AccountSelectionHandler(this@LoginViewModel)
        )
    }

    /**
     * Missing keys read as false, so this is true only when at least one flag is stored as true.
     */
    fun hasSeenOnboarding(): Boolean {
        return preferences.getBoolean("br.com.garnovel.HasSeenAppNews", false) == true
                ||
                preferences.getBoolean("br.com.garnovel.HasSeenAccountOnboarding", false) == true
    }

    /**
     * Loading is posted before the call; on success the ACCOUNT register flow is started with only
     * a success handler, before the token is posted.
     */
    fun login(password: String, cpf: String) {
        accountState.postLoading()
        // An empty cpf falls back to the cpf in customerState's current data, then to an empty
        // string; e.g. cpf "" with a stored cpf "123" sends "123".
        loginUseCase.execute(
            LoginUseCase.Params(
                userName = cpf.ifEmpty { customerState.value.data?.userData?.cpf ?: "" },
                password = password
            ),
            onError = { error ->
                accountState.postException(error)
            },
            onSuccess = { model ->
                accessManager.execute(
                    params = GetRegisterFlowUseCase.Params(flow = UserFlow.ACCOUNT, false),
                    onSuccess = StartAccountFlow(this@LoginViewModel)
                )
                accountState.postSuccess(model)
            }
        )
    }
}
