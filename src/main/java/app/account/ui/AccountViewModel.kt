package app.account.ui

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
    private val alertStateLive by initialStateDelegate()

    private val toggleStateLive by initialStateDelegate()

    /**
     * These accessors let the separate callback classes post into the private states.
     */
    fun toggleState() = toggleStateLive
    fun alertState() = alertStateLive

}
