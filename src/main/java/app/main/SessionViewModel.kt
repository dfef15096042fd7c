package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialState
import app.fragments.postException
import app.fragments.postSuccess
import app.flags.GetPaymentWithBankFlag
import app.flags.GetPixFlag
import app.flags.GetRealtimeRemoteConfigFlag
import app.flags.observe.ObserveFlagChangesUseCase
import app.flags.observe.ObserveFlagUseCase
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.serviceavailability.ServiceAvailabilityDataModel
import app.usecase.settings.ObserveSettingsUseCase
import invoice.GetBilletModel
import invoice.GetPixInformationModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Exposes state holders that SyncFailureHandler and EnabledChangeHandler write into, alongside its
 * own event subscription.
 */
class SessionViewModel : ViewModel(), KoinComponent {
    // Use cases are resolved with this view model's coroutine scope as parameter
    internal val billetUseCase by inject<ObserveFlagUseCase> { parametersOf(viewModelScope) }
    internal val pixUseCase by inject<ObserveFlagChangesUseCase> { parametersOf(viewModelScope) }
    /**
     * Internal rather than private so SyncFailureHandler in this package can run it and post into
     * config.
     */
    internal val syncManager by inject<ObserveSettingsUseCase> { parametersOf(viewModelScope) }
    private val analyticsTracker by inject<GetRealtimeRemoteConfigFlag> { parametersOf(viewModelScope) }
    private val eventBus by inject<GetPixFlag> { parametersOf(viewModelScope) }
    private val networkMonitor by inject<GetPaymentWithBankFlag> { parametersOf(viewModelScope) }
    private val authRepository by inject<GetBooleanFlagUseCase> { parametersOf(viewModelScope) }
    private val profileRepository by inject<SetFlagUseCase> { parametersOf(viewModelScope) }
    /**
     * Each holder starts from initialState; the shown code fills them through postSuccess or
     * postException.
     */
    val items by initialState<GetBilletModel>()
    val settings by initialState<GetPixInformationModel>()
    val config by initialState<ServiceAvailabilityDataModel>()
    internal val enabledState by initialState<Boolean>()
    val timestamp by initialState<Long>()
    val loadingState by initialState<Boolean>()
    internal val errorState by initialState<Any>()

    /**
     * Success posts the result to timestamp and failure posts the throwable to the same holder, so
     * its observers see either outcome.
     */
    fun subscribeToEvents() {
        eventBus.execute(
            onError = { throwable ->
                timestamp.postException(throwable)
            },
            onSuccess = { currentTime ->
                timestamp.postSuccess(currentTime)
            }
        )
    }
}
