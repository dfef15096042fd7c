/*
 * Holds observable states for a name and birthday form and for the user record behind it.
 * submitName and submitBirthday post the submitted text or the validator's error to nameState or
 * birthdayState. getRegisterFlow fills sessionState and birthdayResult through ResultHandler and
 * ErrorHandler. updateUser reports to completionState through the two completion handlers. Koin
 * injects the use cases lazily.
 */
package account.birthday

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postSuccess
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.phone.BirthdayValidationUseCase
import app.phone.NameValidationUseCase
import app.userdata.UserFlow
import app.userdata.UserModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class BirthdayViewModel(

) : ViewModel(), KoinComponent {

    val nameState by initialStateDelegate<String>()

    val birthdayState by initialStateDelegate<String>()

    /**
     * Only ResultHandler sets this, so reading it before getRegisterFlow succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var birthdayResult: UserModel

    /**
     * Koin resolves this on first access and passes viewModelScope as its parameter, as it does
     * for each use case below.
     */
    private val nameUseCase by inject<NameValidationUseCase> { parametersOf(viewModelScope) }

    private val birthdayUseCase by inject<BirthdayValidationUseCase> { parametersOf(viewModelScope) }

    private val reminderStore by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }

    private val sessionStore by inject<UpdateUserUseCase2> { parametersOf(viewModelScope) }

    val sessionState by initialStateDelegate<UserModel>()

    val completionState by initialStateDelegate<Unit>()

    /**
     * Loads the stored user of [flow]: ResultHandler keeps it in birthdayResult and posts it to
     * sessionState, ErrorHandler posts a failure there.
     */
    fun getRegisterFlow(flow: UserFlow) {
        reminderStore.execute(
            params = GetRegisterFlowUseCase.Params(flow = flow, shouldGetLoggedUser = false),
            onError = ErrorHandler(this),
            onSuccess = ResultHandler(this)
        )
    }

    /** Saves [userModel]; the outcome is posted to completionState. */
    fun updateUser(userModel: UserModel) {
        sessionStore.execute(
            params = UpdateUserUseCase2.Params(userModel),
            onError = CompletionErrorHandler(this),
            onSuccess = CompletionHandler(this)
        )
    }

    /**
     * On success this posts the caller's own birthday string, not a value from the use case. On
     * failure it posts the thrown error.
     */
    fun submitBirthday(birthday: String) {
        birthdayUseCase.execute(
            params = BirthdayValidationUseCase.Params(birthday),
            onError = { birthdayState.postException(it) },
            onSuccess = { birthdayState.postSuccess(birthday) }
        )
    }

    /**
     * Same pattern as submitBirthday, but it posts to nameState.
     */
    fun submitName(name: String) {
        nameUseCase.execute(
            params = NameValidationUseCase.Params(name),
            onError = { nameState.postException(it) },
            onSuccess = { nameState.postSuccess(name) }
        )
    }
}
