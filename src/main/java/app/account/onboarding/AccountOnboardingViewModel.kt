/*
 * Runs the account onboarding steps: it checks two stored boolean flags to tell whether onboarding
 * was already seen, and runs the register-flow use case for a chosen user flow. The use case gets
 * viewModelScope as its injection parameter. Its failure or success is posted into the result
 * holder returned by getResultState.
 */
package app.account.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialState
import app.fragments.postException
import app.fragments.postSuccess
import app.onboarding.GetRegisterFlowUseCase
import app.repository.SettingsStore
import app.userdata.UserFlow
import app.userdata.UserModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class AccountOnboardingViewModel : ViewModel(), KoinComponent {
    private val runFlowUseCase by inject<GetRegisterFlowUseCase> {
        parametersOf(viewModelScope)
    }

    private val preferences: SettingsStore by inject()

    private val resultStore by initialState<UserModel>()

    var accountFlowActive: Boolean = false

    fun getResultState() = resultStore

    /**
     * Returns true when either the app-news flag or the account-onboarding flag is stored as true;
     * a missing key counts as false through the default.
     */
    fun hasSeenOnboarding(): Boolean {
        val hasSeenAppNews =
            preferences.getBoolean("br.com.garnovel.HasSeenAppNews", false)

        return hasSeenAppNews == true || preferences.getBoolean(
            "br.com.garnovel.HasSeenAccountOnboarding",
            false,
        ) == true
    }

    fun startUserFlow(userFlow: UserFlow) {
        runFlowUseCase.execute(GetRegisterFlowUseCase.Params(userFlow, true), {
            resultStore.postException(it)
        }, {
            // The flag is set before postSuccess, so it is already true when an ACCOUNT result is
            // posted.
            if (it.flow == UserFlow.ACCOUNT) {
                accountFlowActive = true
            }
            resultStore.postSuccess(it)
        })
    }
}
