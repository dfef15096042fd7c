/*
 * Starts use cases resolved through Koin and turns their outcomes into four Compose state holders
 * that a screen can read. Each public start method pairs a use case with callback objects from
 * this package: getRegisterFlow feeds accountEvents, cancelFlow feeds flagEvents, observeAccount
 * feeds sessionEvents and observeUsers feeds loginEvents. Each callback posts either a success or
 * an exception. emailFlow and updateTerms start their use cases without callbacks. Two stored
 * flags in SettingsStore decide the onboarding and news checks, and UserLoadHandler writes
 * accountTabSelected and accountType back onto the view model.
 */
package app.home.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.usecase.AccountEmailUseCase
import androidx.compose.runtime.MutableState
import app.fragments.initialStateDelegate
import app.model.update.UpdatePhoneNumberModel
import app.userdata.UserFlow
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

class StartupViewModel : ViewModel(), KoinComponent {

    /**
     * Public, like userService, because UserLoadHandler chains both after loading the user; every
     * use case is resolved lazily on first access and receives viewModelScope as its parameter.
     */
    val loginService: SetUserFlagUseCase by inject { parametersOf(viewModelScope) }
    private val accountService: ObserveUsersUseCase by inject { parametersOf(viewModelScope) }
    val userService: ValidateDeviceUseCase by inject { parametersOf(viewModelScope) }
    private val navigationService: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val newsService: ObserveAccountUseCase by inject { parametersOf(viewModelScope) }
    private val sessionService: AccountEmailUseCase by inject { parametersOf(viewModelScope) }
    private val dataService: UpdateTermsUseCase by inject { parametersOf(viewModelScope) }
    private val cartService: FetchSessionUseCase by inject { parametersOf(viewModelScope) }

    val preferences: SettingsStore by inject()

    var accountTabSelected = false
    /**
     * Defaults to 2; UserLoadHandler overwrites it with 1 or 2 after each user load.
     */
    var accountType = 2
    val accountEvents: MutableState<Resource<Boolean>> by initialStateDelegate()
    val loginEvents: MutableState<Resource<Unit>> by initialStateDelegate()
    val sessionEvents: MutableState<Resource<NotificationDataModel>> by initialStateDelegate()
    val flagEvents: MutableState<Resource<Boolean>> by initialStateDelegate()

    /**
     * True when either stored flag is true; a missing key counts as false.
     */
    fun shouldShowOnboarding(): Boolean {
        return preferences.getBoolean("br.com.garnovel.HasSeenAppNews", false) == true
                || preferences.getBoolean("br.com.garnovel.HasSeenAccountOnboarding", false) == true
    }

    /** True while neither flag of shouldShowOnboarding is set: the news was not seen yet. */
    fun shouldShowAppNews(): Boolean = !shouldShowOnboarding()

    /**
     * Loads the stored user of [flow]; UserLoadHandler then registers this device with the guid the
     * user's face capture (or phone confirmation) left, and accountEvents carries the result.
     */
    fun getRegisterFlow(flow: UserFlow) {
        navigationService.execute(GetRegisterFlowUseCase.Params(flow, true), OrderErrorLogger(this), UserLoadHandler(this))
    }

    fun cancelFlow() = cartService.execute(Unit, NewsErrorLogger(this), NewsFlagSetter(this))

    fun observeAccount() = newsService.execute(Unit, CartErrorLogger(this), CartEventForwarder(this))

    fun observeUsers() = accountService.execute(Unit, ProfileErrorLogger(this), ProfileRefreshTrigger(this))

    fun emailFlow(email: String) = sessionService.execute(AccountEmailUseCase.Params(email, true, null, false))

    /** The confirmed cell phone, its first two digits the area code. */
    fun updateTerms(cellPhone: String) {
        // Non-digits are dropped first, so "(11) 98765-4321" becomes "11987654321", giving area
        // code "11" and number "987654321". With fewer than two digits, the number part is empty.
        val digits = cellPhone.filter { it.isDigit() }
        dataService.execute(
            UpdateTermsUseCase.Params(UpdatePhoneNumberModel(phoneNumber = digits.drop(2), phoneNumberDDD = digits.take(2), isConfirmed = 1), false)
        )
    }
}
