/*
 * Gathers the dashboard's use cases and the states their results are posted into. Each use case is
 * resolved through Koin with viewModelScope as its parameter. Each state comes from
 * ResourceDelegates.initialStateDelegate, typed by the result it carries. Only observeUpdates runs
 * a use case inside this class: it sends the pix flag's Long result, or its error, into pixState.
 * The other use cases and states are run and posted by outside callers, such as the handler
 * classes of this package, which reach states either directly or through the get...Flow aliases.
 */
package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postSuccess
import app.flags.GetPaymentWithBankFlag
import app.flags.GetPixFlag
import app.flags.GetRealtimeRemoteConfigFlag
import app.flags.observe.ObserveFlagChangesUseCase
import app.flags.observe.ObserveFlagUseCase
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.home.model.HomeDataModel
import app.onboarding.GetUserCardDataUseCase
import app.serviceavailability.ServiceAvailabilityDataModel
import app.usecase.settings.ObserveSettingsUseCase
import invoice.GetBilletModel
import invoice.GetPixInformationModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DashboardViewModel : ViewModel(), KoinComponent {
    // Every dependency is resolved lazily and receives the view model's scope as parameter.
    internal val getBilletLazy = inject<ObserveFlagUseCase> { parametersOf(viewModelScope) }
    internal val getPixInformationLazy = inject<ObserveFlagChangesUseCase> { parametersOf(viewModelScope) }
    val homeDataUseCase by inject<GetUserCardDataUseCase> { parametersOf(viewModelScope) }
    /**
     * The use cases and states are public, so PayStatementFragment and the handlers of this
     * package can run them and post into them.
     */
    val serviceAvailabilityUseCase by inject<ObserveSettingsUseCase> { parametersOf(viewModelScope) }
    val realtimeConfigUseCase by inject<GetRealtimeRemoteConfigFlag> { parametersOf(viewModelScope) }
    private val getPixFlag by inject<GetPixFlag> { parametersOf(viewModelScope) }
    val paymentWithBankFlagUseCase by inject<GetPaymentWithBankFlag> { parametersOf(viewModelScope) }
    val observeFlagsUseCase by inject<GetBooleanFlagUseCase> { parametersOf(viewModelScope) }
    val removeFlagsUseCase by inject<SetFlagUseCase> { parametersOf(viewModelScope) }

    val billState by ResourceDelegates.initialStateDelegate<GetBilletModel>()
    val pixDetails by ResourceDelegates.initialStateDelegate<GetPixInformationModel>()
    val homeState by ResourceDelegates.initialStateDelegate<HomeDataModel?>()
    /**
     * serviceState holds the result of ObserveSettingsUseCase (which services are available);
     * flagsState the realtime remote config flag and bankFlagState the pay-with-bank flag.
     */
    val serviceState by ResourceDelegates.initialStateDelegate<ServiceAvailabilityDataModel?>()
    /**
     * SetFlagHandler writes flagState with each Boolean it receives.
     */
    val flagState by ResourceDelegates.initialStateDelegate<Boolean>()
    val pixState by ResourceDelegates.initialStateDelegate<Long>()
    val bankFlagState by ResourceDelegates.initialStateDelegate<Boolean>()
    val flagsState by ResourceDelegates.initialStateDelegate<Boolean>()
    /**
     * getPixFlag is private, so this is the only way to run it; both callbacks go through
     * getDurationFlow, which returns pixState.
     */
    fun observeUpdates() {
        getPixFlag.execute(
            onError = { getDurationFlow().postException(it) },
            onSuccess = { getDurationFlow().postSuccess(it) }
        )
    }
    /**
     * These aliases return states under other names; ErrorStateHandler and ValueStateHandler post
     * into homeState through getEventFlow.
     */
    fun getSettingsFlow() = billState
    fun getEnabledFlow() = bankFlagState
    fun getDurationFlow() = pixState
    fun getDeviceFlow() = pixDetails
    fun getEventFlow() = homeState
}
