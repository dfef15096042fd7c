/*
 * Holds the sign-up form state as MutableState values of Resource, each filled with a success or
 * an exception. submitName, submitBirthday and submitEmail run a validation use case and post the
 * outcome into the matching state. checkEmail marks emailCheckState as loading, then passes
 * handler objects to the shop-email use case. The get...Flow accessors return the same state
 * objects as the properties, and the handlers write back through them. Callbacks for register and
 * update are routed through a new handler object on each call.
 */
package app.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ecommerce2.CheckEcommerceEmailUseCase
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.Resource
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase
import app.phone.BirthdayValidationUseCase
import app.phone.EmailValidationUseCase
import app.phone.NameValidationUseCase
import app.userdata.UserModel
import androidx.compose.runtime.MutableState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * KoinComponent is what lets the inject delegates below resolve their use cases.
 */
class SignUpViewModel : ViewModel(), KoinComponent {
    
    // Every use case is resolved with this view model's coroutine scope as its parameter
    private val nameUseCase: NameValidationUseCase by inject { parametersOf(viewModelScope) }
    private val birthdayUseCase: BirthdayValidationUseCase by inject { parametersOf(viewModelScope) }
    private val emailUseCase: EmailValidationUseCase by inject { parametersOf(viewModelScope) }
    val registerFlow: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    val updateUserUseCase: UpdateUserUseCase by inject { parametersOf(viewModelScope) }
    private val checkEcommerceEmailUseCase: CheckEcommerceEmailUseCase by inject { parametersOf(viewModelScope) }
    
    val nameFlow by initialStateDelegate<String>()
    
    /**
     * The birthday field's result; the basic data screen reads it under this name.
     */
    val phoneFlow by initialStateDelegate<String>()
    
    val emailFlow by initialStateDelegate<String>()
    /**
     * This is the same object as emailFlow, so the duplicate-account error replaces a validated
     * email posted there, and a later submitEmail replaces the error.
     */
    fun getEmailErrorFlow(): MutableState<Resource<String>> = emailFlow
    
    internal val userState by initialStateDelegate<UserModel>()
    
    val updateUserState by initialStateDelegate<Unit>()
    /**
     * Written by NotifyCompletedHandler when the user update succeeds and by LoadErrorHandler when
     * it fails.
     */
    fun getSuccessFlow(): MutableState<Resource<Unit>> = updateUserState
    
    /**
     * checkEmail posts loading here, then ResultErrorHandler or EmailExistsCheckHandler replaces
     * it with the outcome.
     */
    val emailCheckState by initialStateDelegate<Boolean>()
    fun getEmailExistsFlow(): MutableState<Resource<Boolean>> = emailCheckState
    
    internal var userModel: UserModel? = null
    /**
     * Set only by EmailExistsCheckHandler, and only when the checked email already has an account.
     */
    var pendingEmail: String? = null
    
    /**
     * Asks whether the email already has a shop account; the answer, or the failure, goes to
     * emailCheckState, whose loading state is posted first.
     */
    fun checkEmail(email: String) {
        emailCheckState.postLoading()
        // These arguments are positional, unlike the named ones in the submit methods, so their
        // order must match the use case's execute signature.
        checkEcommerceEmailUseCase.execute(
            CheckEcommerceEmailUseCase.Params(email, true),
            ResultErrorHandler(this),
            EmailExistsCheckHandler(this, email)
        )
    }
    
    /**
     * The loaded user is kept in userModel before it is posted to userState.
     */
    fun onRegisterFlowSuccess(user: UserModel) = ProfileUpdateHandler(this).invoke(user)
    
    fun onRegisterFlowError(error: Throwable) = EmailUpdateErrorHandler(this).invoke(error)
    
    fun onUpdateUserSuccess(result: Unit) = NotifyCompletedHandler(this).invoke(result)
    
    fun onUpdateUserError(error: Throwable) = LoadErrorHandler(this).invoke(error)
    
    /**
     * On success the submitted string itself is posted, and the use case's success value is
     * ignored.
     */
    fun submitName(name: String) {
        nameUseCase.execute(
            params = NameValidationUseCase.Params(name = name),
            onError = { nameFlow.postException(it) },
            onSuccess = {
                nameFlow.postSuccess(name)
            }
        )
    }
    
    fun submitBirthday(birthday: String) {
        birthdayUseCase.execute(
            params = BirthdayValidationUseCase.Params(birthday = birthday),
            onError = { phoneFlow.postException(it) },
            onSuccess = {
                phoneFlow.postSuccess(birthday)
            }
        )
    }
    
    /**
     * A valid email lands in emailFlow, where checkEmail's duplicate error can later overwrite it
     * through getEmailErrorFlow.
     */
    fun submitEmail(email: String) {
        emailUseCase.execute(
            params = EmailValidationUseCase.Params(email = email),
            onError = { emailFlow.postException(it) },
            onSuccess = {
                emailFlow.postSuccess(email)
            }
        )
    }
}
