package app.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ecommerce2.CheckEcommerceEmailUseCase
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postSuccess
import app.home.Resource
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.phone.BirthdayValidationUseCase
import app.phone.EmailValidationUseCase
import app.phone.NameValidationUseCase
import app.userdata.UserModel
import androidx.compose.runtime.MutableState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Keeps one result flow per sign-up field. Callers can only observe the email error, success and
 * email-exists flows.
 */
class SignUpViewModel : ViewModel(), KoinComponent {
    
    // Every use case is resolved with this view model's coroutine scope as its parameter
    private val nameUseCase: NameValidationUseCase by inject { parametersOf(viewModelScope) }
    private val birthdayUseCase: BirthdayValidationUseCase by inject { parametersOf(viewModelScope) }
    private val emailUseCase: EmailValidationUseCase by inject { parametersOf(viewModelScope) }
    private val registerRepository: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val userRepository: UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }
    private val analyticsTracker: CheckEcommerceEmailUseCase by inject { parametersOf(viewModelScope) }
    
    private val nameResultFlow by initialStateDelegate<String>()
    
    private val birthdayResultFlow by initialStateDelegate<String>()
    
    /**
     * Receives the accepted email on validation success. Errors are posted here both by validation
     * and by EmailExistsCheckHandler.
     */
    private val emailErrorFlow by initialStateDelegate<String>()
    fun getEmailErrorFlow(): MutableState<Resource<String>> = emailErrorFlow
    
    internal val pendingFlow by initialStateDelegate<UserModel>()
    
    private val successFlow by initialStateDelegate<Unit>()
    fun getSuccessFlow(): MutableState<Resource<Unit>> = successFlow
    
    private val emailExistsFlow by initialStateDelegate<Boolean>()
    fun getEmailExistsFlow(): MutableState<Resource<Boolean>> = emailExistsFlow
    
    internal var pendingRequest: UserModel? = null
    /**
     * Public so EmailExistsCheckHandler can record an email that is already registered.
     */
    var pendingEmail: String? = null
    
    /**
     * On success this posts the submitted name itself, not a value from the use case. Failures go
     * to the same flow.
     */
    fun submitName(name: String) {
        nameUseCase.execute(
            params = NameValidationUseCase.Params(name = name),
            onError = { nameResultFlow.postException(it) },
            onSuccess = {
                nameResultFlow.postSuccess(name)
            }
        )
    }
    
    /**
     * Follows the same pattern as submitName: on success the flow receives the birthday string
     * exactly as given.
     */
    fun submitBirthday(birthday: String) {
        birthdayUseCase.execute(
            params = BirthdayValidationUseCase.Params(birthday = birthday),
            onError = { birthdayResultFlow.postException(it) },
            onSuccess = {
                birthdayResultFlow.postSuccess(birthday)
            }
        )
    }
    
    /**
     * Success here only means the email passed validation. Reporting an already registered email
     * is left to EmailExistsCheckHandler.
     */
    fun submitEmail(email: String) {
        emailUseCase.execute(
            params = EmailValidationUseCase.Params(email = email),
            onError = { emailErrorFlow.postException(it) },
            onSuccess = {
                emailErrorFlow.postSuccess(email)
            }
        )
    }
}
