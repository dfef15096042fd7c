/*
 * Holds the email screen's state and starts loading the account as soon as it is built.
 * EmailSubmitHandler and FetchErrorHandler drive its exposed use cases and states. Until that load
 * succeeds, accountState has no data, so a submit made earlier skips the user update.
 */
package welretra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postSuccess
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.LoadUsersUseCase
import app.onboarding.UpdateUserUseCase2
import app.payment.flow.RemoveFlagUseCase
import app.userdata.UserFlow
import app.userdata.UserModel
import email.SendEmailModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class EmailViewModel : ViewModel(), KoinComponent {
    /**
     * Each injected use case receives viewModelScope as a parameter.
     */
    private val loadUsersUseCase by inject<LoadUsersUseCase> { parametersOf(viewModelScope) }
    private val accountRepository by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }
    val timerStore by inject<RemoveFlagUseCase> { parametersOf(viewModelScope) }
    val emailUseCase by inject<UpdateUserUseCase2> { parametersOf(viewModelScope) }
    private val emailResultState by initialStateDelegate<SendEmailModel>()
    val accountState by initialStateDelegate<UserModel>()
    val timerState by initialStateDelegate<Unit>()

    init {
        accountRepository.execute(
            GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, false),
            { accountState.postException(it) },
            { accountState.postSuccess(it) }
        )
    }

    /**
     * Gives read-only access to the private result state that the handlers post to.
     */
    val emailResults
        get() = emailResultState
}
