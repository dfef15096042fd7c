/*
 * Keeps the account screen's state as Compose MutableState values holding Resource wrappers, which
 * use-case callbacks fill with success, error or exception results and the UI reads through the
 * getters. Creating the view model starts an account load straight away. Password checks either
 * run locally or go through the injected use cases. callUserPassword hands its outcome to the
 * small handler classes of this package, which write back through the same getters. The lookup and
 * fetch use cases are public so UsernameChangedHandler can drive them with the account's cpf.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.FetchUserUseCase
import app.auth2.LookupUserUseCase
import app.auth2.SubmitRequestUseCase
import app.format.PasswordRule
import app.fragments.initialStateDelegate
import app.fragments.postError
import app.fragments.postException
import app.fragments.postSuccess
import app.home.Resource
import app.onboarding.ChangePasswordUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.phone.PasswordValidationUseCase
import androidx.compose.runtime.MutableState
import app.userdata.UserFlow
import app.userdata.UserModel
import biometric.BiometricAuthModel
import deviceid.DeviceIdUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class AccountViewModel : ViewModel(), KoinComponent {
    private val statusMessage by initialStateDelegate<String>()
    internal val accountState by initialStateDelegate<UserModel>()
    private val usernameState by initialStateDelegate<String>()
    internal val validationState by initialStateDelegate<String>()
    internal val nameState by initialStateDelegate<String>()
    internal val pinListState by initialStateDelegate<List<PasswordRule>>()
    internal val newPasswordState by initialStateDelegate<Boolean>()
    internal val oldPasswordState by initialStateDelegate<Boolean>()
    private val saveEnabledState by initialStateDelegate<Boolean>()
    /**
     * Koin resolves each use case lazily on first use and passes viewModelScope as its
     * construction parameter.
     */
    private val passwordChangeUseCase: PasswordValidationUseCase by inject { parametersOf(viewModelScope) }
    private val accountLoader: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    internal val sessionStore: ChangePasswordUseCase by inject { parametersOf(viewModelScope) }
    internal val securityService: DeviceIdUseCase by inject { parametersOf(viewModelScope) }
    val dialogRouter: LookupUserUseCase by inject { parametersOf(viewModelScope) }
    val errorRouter: FetchUserUseCase by inject { parametersOf(viewModelScope) }
    private val navigator: SubmitRequestUseCase by inject { parametersOf(viewModelScope) }

    init {
        // Runs with reset set, so this first load publishes only the name and does not fill
        // accountState; that needs a later loadAccount(false).
        loadAccount(true)
    }

    // When reset is true only the user's name is published, otherwise the whole account.
    fun loadAccount(reset: Boolean) {
        // The request always uses UserFlow.ACCOUNT with the second flag true, and failures go to
        // accountState whichever way reset is set.
        accountLoader.execute(
            GetRegisterFlowUseCase.Params(
                UserFlow.ACCOUNT,
                true
            ), onError = { error ->
                accountState.postException(error)
            }) { result ->
            if(reset){
                usernameState.postSuccess(result.userData.basicData.fullName)
            }else{
                accountState.postSuccess(result)
            }
        }
    }


    fun getNameState(): MutableState<Resource<String>> {
        return nameState
    }

    fun getAccountState(): MutableState<Resource<UserModel>> {
        return accountState
    }

    @JvmName("statusMessageOf")
    fun getStatusMessage(): MutableState<Resource<String>> {
        return statusMessage
    }

    @JvmName("saveEnabledStateOf")
    fun getSaveEnabledState(): MutableState<Resource<Boolean>> {
        return saveEnabledState
    }
    @JvmName("validationStateOf")
    fun getValidationState(): MutableState<Resource<String>> {
        return validationState
    }

    /**
     * Succeeds only when the new password is non-empty and equals its confirmation; two empty
     * strings match each other but still post the error.
     */
    fun validateNewPassword(password: String, confirmPassword: String) {
        val oldPass = password.isNotEmpty()
        val eq = password.contentEquals(confirmPassword)
        if(oldPass && eq){
            newPasswordState.postSuccess(true)
        }else{
            newPasswordState.postError("Senhas novas não conferem")
        }
    }


    /**
     * Succeeds only when both passwords are non-empty and differ; "abc" against "abc", or against
     * an empty old password, posts the error.
     */
    fun validateNewPasswordDiffers(password: String, oldPassword: String) {
        val newPass = password.isNotEmpty()
        val oldPass = oldPassword.isNotEmpty()
        val eq = password.contentEquals(oldPassword)
        if(newPass && oldPass && !eq){
            oldPasswordState.postSuccess(true)
        }else{
            oldPasswordState.postError("A nova senha deve ser diferente da atual")
        }
    }

    fun changePassword(password: String) {
        // A failure is posted to both pinListState and statusMessage so that observers of either
        // one see it.
        passwordChangeUseCase.execute(
            PasswordValidationUseCase.Params(password),
            onError = { error ->
                pinListState.postException(error)
                statusMessage.postException(error)
            }) { result ->
            pinListState.postSuccess(result)
            // A list of at least three returned rules counts as acceptance: a list of 3 posts the
            // password itself as the status, while a list of 2 posts an error.
            if(result.size >= 3){
                statusMessage.postSuccess(password)
            }else{
                statusMessage.postError("")
            }
        }
    }

    /**
     * Stores the user's password as the biometric prompt encrypted it; saveEnabledState then
     * succeeds, or carries the failure.
     */
    fun callUserPassword(userName: String, password: String) {
        // Both outcomes land in saveEnabledState: AccountErrorHandler posts the failure and
        // EnableSaveAction posts true.
        navigator.execute(BiometricAuthModel(userName, password, true), onError = AccountErrorHandler(this), onSuccess = EnableSaveAction(this))
    }
}
