package app.account.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.NotificationBridge
import app.fragments.initialStateDelegate
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.LoadUserDataUseCase
import app.onboarding.ResetUseCase
import app.repository.PreferenceStore
import app.usecase.ObserveNotificationUseCase
import app.usecase.ObserveUsersUseCase
import app.koin.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import notification.NotificationDataModel

class AccountViewModel : ViewModel(), KoinComponent {

    //Delegates
    val settingsStore by lazy {
        // Each use case receives viewModelScope, which is cancelled when this ViewModel is
        // cleared.
        get<LoadUserDataUseCase> { parametersOf(viewModelScope) }
    }
    val authStore by lazy { get<ResetUseCase> { parametersOf(viewModelScope) } }
    val requestManager by lazy { get<GetRegisterFlowUseCase> { parametersOf(viewModelScope) } }

    /**=============Service=============*/
    val fetchService by lazy { get<ObserveNotificationUseCase> { parametersOf(viewModelScope) } }

    val syncService by lazy { get<ObserveUsersUseCase> { parametersOf(viewModelScope) } }

    /**
     * Resolved without parameters, unlike the use cases, so no viewModelScope is passed.
     */
    val textSender by lazy { get<PreferenceStore>() }

    val sessionService by lazy { get<NotificationBridge>() }

    /**=============States=============*/
    private val alertStateLive by initialStateDelegate<Boolean>()

    private val toggleStateLive by initialStateDelegate<Boolean>()

    /**
     * These accessors let the separate callback classes post into the private states.
     */
    fun toggleState() = toggleStateLive
    fun alertState() = alertStateLive

    /**
     * Posts to alertState whether a user is signed in; the screen then calls reset or opens the
     * login.
     */
    fun loadUserData() {
        authStore.execute(Unit, onError = ReportAlertError(this), onSuccess = PostAlertState(this))
    }

    /**
     * Posts to toggleState whether this device is registered for the signed-in user; the screen
     * then opens the my-account home or the device registration.
     */
    fun reset() {
        settingsStore.execute(Unit, onError = ReportBlockError(this), onSuccess = RequestAccountToggle(this))
    }

    /** Refreshes the stored users after a notification opened its target. */
    fun observeUsers() {
        syncService.execute(Unit)
    }

    /** The stored push token; blank until one was received. */
    fun getToken(): String? = textSender.getToken()

    /** Asks for the notification permission; a non-blank token it yields is stored. */
    fun requestNotificationPermission(context: Context) {
        sessionService.requestPermission(context, SubmitNonBlankText(this))
    }

    /** Hands the pending notification on for its target. */
    fun sendNotification(notificationData: NotificationDataModel) {
        fetchService.execute(ObserveNotificationUseCase.Param(notificationData))
    }
}
