/*
 * Gathers the injected use cases, stores and settings that the shopping web handlers work through,
 * and exposes the LiveData streams those handlers post to: messageEvents, loadErrors, loginErrors
 * and the state stream. Each handler receives this model and reads or writes its fields directly,
 * so the fields act as shared mutable state. At construction it also resolves notificationUrl from
 * two stored settings.
 */
package app.shopping.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge.NotificationBridge
import app.fragments.liveDataDelegate
import app.home.Resource
import app.onboarding.GetAccountUseCase
import app.onboarding.LoadUserDataUseCase
import app.payment.flow.BooleanFlagUseCase
import app.profile.ObserveUserCountUseCase
import app.profile.ObserveUsersUseCase
import app.repository.AppConfigSource
import app.repository.PreferenceStore
import app.repository.SettingsStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class EcommerceViewModel : ViewModel(), KoinComponent {

    /**
     * Use cases are given viewModelScope as an injection parameter; the stores are injected
     * without one.
     */
    val authRepository by inject<ObserveUserCountUseCase> { parametersOf(viewModelScope) }
    val profileRepository by inject<ObserveUsersUseCase> { parametersOf(viewModelScope) }
    val cartService by inject<PreferenceStore>()
    val sessionStore by inject<NotificationBridge>()
    val userSession by inject<LoadUserDataUseCase> { parametersOf(viewModelScope) }
    val loginUseCase by inject<GetAccountUseCase> { parametersOf(viewModelScope) }
    val homeConfig by inject<AppConfigSource>()
    val ecommerceRepository by inject<BooleanFlagUseCase> { parametersOf(viewModelScope) }

    val messageEvents by liveDataDelegate<String?>()
    val loadErrors by liveDataDelegate<String?>()
    val loginErrors by liveDataDelegate<Unit>()
    val retryEvents by liveDataDelegate<Unit>()

    val stateSource by liveDataDelegate<String>()

    /**
     * Kept as a separate lazy so settings resolves on first use; the init block below reads it, so
     * that happens during construction.
     */
    private val settingsLazy = lazy { get<SettingsStore>() }
    val settings: SettingsStore by settingsLazy

    val loadErrorLiveData = loadErrors
    val retryLiveData = retryEvents

    var loggedIn = false

    fun getState(): MutableLiveData<Resource<String>> = stateSource

    /**
     * Same object as stateSource, typed read-only for observers; StateErrorForwarder and
     * EcommerceUserNameHandler post to it through getState.
     */
    val states: LiveData<Resource<String>> = getState()

    var notificationUrl: String? = null

    /**
     * Stays true until EcommerceUserNameHandler sees a user name that differs from lastUserName.
     */
    var shouldShowLogin: Boolean = true
    var lastUserName: String = ""

    init {
        var urlNotification = settings.getString("br.com.garnovel.TopOffersUrl")
        if (!urlNotification.isNullOrEmpty()) {
            // Example: a stored top offers value of deals gives the home URL header value followed
            // by /deals.
            notificationUrl = "${homeConfig.getHeaderValue(AppConfigSource.HeaderKey.HOME_URL)}/$urlNotification"
        }

        // An in-app notification URL takes precedence over the top offers URL
        urlNotification = settings.getString("br.com.garnovel.InApNotificationUrl")
        if (!urlNotification.isNullOrEmpty()) {
            notificationUrl = urlNotification
        }
    }
}
