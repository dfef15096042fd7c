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
     * pixStatusState.
     */
    internal val syncManager by inject<ObserveSettingsUseCase> { parametersOf(viewModelScope) }
    val getRealtimeRemoteConfigFlag = inject<GetRealtimeRemoteConfigFlag> { parametersOf(viewModelScope) }
    private val eventBus by inject<GetPixFlag> { parametersOf(viewModelScope) }
    val getPaymentWithBankFlag = inject<GetPaymentWithBankFlag> { parametersOf(viewModelScope) }
    val registerFlagsListener = inject<GetBooleanFlagUseCase> { parametersOf(viewModelScope) }
    val unregisterFlagsListener = inject<SetFlagUseCase> { parametersOf(viewModelScope) }
    /**
     * Each holder starts from initialState; the shown code fills them through postSuccess or
     * postException.
     */
    val billetState by initialState<GetBilletModel>()
    val pixInformationState by initialState<GetPixInformationModel>()
    val pixStatusState by initialState<ServiceAvailabilityDataModel>()
    val paymentWithBankState by initialState<Boolean>()
    val pixStatusIdState by initialState<Long>()
    val realtimeConfigState = initialState<Boolean>()
    val remoteConfigState = initialState<Boolean>()

    /**
     * Success posts the result to pixStatusIdState and failure posts the throwable to the same holder, so
     * its observers see either outcome.
     */
    fun loadPixStatus() {
        eventBus.execute(
            onError = { throwable ->
                pixStatusIdState.postException(throwable)
            },
            onSuccess = { currentTime ->
                pixStatusIdState.postSuccess(currentTime)
            }
        )
    }
}
