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
import app.usecase.settings.ObserveSettingsUseCase
import invoice.GetBilletModel
import invoice.GetPixInformationModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Passing viewModelScope ties any work launched in it to this view model; that scope is cancelled
 * when the view model is cleared.
 */
class DashboardViewModel : ViewModel(), KoinComponent {
    // Every dependency is resolved lazily and receives the view model's scope as parameter.
    internal val getBilletLazy = inject<ObserveFlagUseCase> { parametersOf(viewModelScope) }
    internal val getPixInformationLazy = inject<ObserveFlagChangesUseCase> { parametersOf(viewModelScope) }
    private val getUserCardDataUseCase by inject<GetUserCardDataUseCase> { parametersOf(viewModelScope) }
    /**
     * Not private, because ErrorDialogHandler executes it directly.
     */
    val observeSettingsUseCase by inject<ObserveSettingsUseCase> { parametersOf(viewModelScope) }
    private val getRealtimeRemoteConfigFlag by inject<GetRealtimeRemoteConfigFlag> { parametersOf(viewModelScope) }
    private val getPixFlag by inject<GetPixFlag> { parametersOf(viewModelScope) }
    private val getPaymentWithBankFlag by inject<GetPaymentWithBankFlag> { parametersOf(viewModelScope) }
    private val getBooleanFlagUseCase by inject<GetBooleanFlagUseCase> { parametersOf(viewModelScope) }
    private val setFlagUseCase by inject<SetFlagUseCase> { parametersOf(viewModelScope) }

    private val settingsState by ResourceDelegates.initialStateDelegate<GetBilletModel>()
    private val deviceState by ResourceDelegates.initialStateDelegate<GetPixInformationModel>()
    private val eventState by ResourceDelegates.initialStateDelegate<HomeDataModel>()
    /**
     * errorState and flagState are public so ErrorDialogHandler and SetFlagHandler can post to
     * them; the other holders are reached through the getters below. errorState holds the result
     * of ObserveSettingsUseCase, typed Any? as that use case is.
     */
    val errorState by ResourceDelegates.initialStateDelegate<Any?>()
    val flagState by ResourceDelegates.initialStateDelegate<Boolean>()
    private val durationState by ResourceDelegates.initialStateDelegate<Long>()
    private val enabledState by ResourceDelegates.initialStateDelegate<Boolean>()
    private val valueState by ResourceDelegates.initialStateDelegate<HomeDataModel>()
    fun observeUpdates() {
        // Both the error and the result of the pix flag lookup are posted to the duration flow, so
        // its observers see this call's outcome.
        getPixFlag.execute(
            onError = { getDurationFlow().postException(it) },
            onSuccess = { getDurationFlow().postSuccess(it) }
        )
    }
    /**
     * These return the holders themselves, so callers such as the handlers can post into them.
     */
    fun getSettingsFlow() = settingsState
    fun getEnabledFlow() = enabledState
    fun getDurationFlow() = durationState
    fun getDeviceFlow() = deviceState
    fun getEventFlow() = eventState
}
