/*
 * View model that starts the account registration flow when it is created and exposes the loaded
 * profile through scope.
 */
package myaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class MyAccountViewModel : ViewModel(), KoinComponent {
    /**
     * The use case is resolved lazily, with viewModelScope as its parameter.
     */
    private val accountLazy = inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }
    private val account by accountLazy
    /**
     * The loaded user's profile data. Declared before init, so scope is already set up when the
     * handler posts into it.
     */
    val scope = ResourceDelegates.initialStateDelegate<UserDataModel>()

    init {
        account.execute(GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, true), onSuccess = UserLoadedHandler(this))
    }
}
