package app.home.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.usecase.AccountEmailUseCase
import app.fragments.LiveEventDelegate
import app.home.Resource
import app.onboarding.FetchSessionUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.SetUserFlagUseCase
import app.onboarding.ValidateDeviceUseCase
import app.repository.SettingsStore
import app.usecase.ObserveAccountUseCase
import app.usecase.ObserveUsersUseCase
import notification.NotificationDataModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import terms.usecase.UpdateTermsUseCase

/**
 * Each injected use case receives this ViewModel's viewModelScope as its Koin parameter. The
 * SettingsStore takes no parameters.
 */
class StartupViewModel : ViewModel(), KoinComponent {

    val loginService: SetUserFlagUseCase by inject { parametersOf(viewModelScope) }
    private val accountService: ObserveUsersUseCase by inject { parametersOf(viewModelScope) }
    val userService: ValidateDeviceUseCase by inject { parametersOf(viewModelScope) }
    private val navigationService: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val newsService: ObserveAccountUseCase by inject { parametersOf(viewModelScope) }
    private val sessionService: AccountEmailUseCase by inject { parametersOf(viewModelScope) }
    private val dataService: UpdateTermsUseCase by inject { parametersOf(viewModelScope) }
    private val cartService: FetchSessionUseCase by inject { parametersOf(viewModelScope) }

    private val preferences: SettingsStore by inject()

    var accountTabSelected = false
    /**
     * Starts at 2. UserLoadHandler sets it to 1 only when the user's situation code is 7.
     */
    var accountType = 2
    val accountEvents by LiveEventDelegate<Resource<Boolean>>()
    val loginEvents by LiveEventDelegate<Resource<Unit>>()
    val sessionEvents by LiveEventDelegate<Resource<NotificationDataModel>>()
    val flagEvents by LiveEventDelegate<Resource<Boolean>>()

    fun shouldShowOnboarding(): Boolean {
        // Returns true when either stored flag is true. A missing key reads as false, so a fresh
        // install returns false.
        return preferences.getBoolean("br.com.garnovel.HasSeenAppNews", false) == true
                || preferences.getBoolean("br.com.garnovel.HasSeenAccountOnboarding", false) == true
    }

}
