/*
 * Holds the renegotiation screen's injected use cases and resource states, which the lambdas in
 * this package read and write. The submit lambdas post loading on a state and then run a use case
 * whose result lambdas post to that same state. Only the timer request is started from inside this
 * class.
 */
package app.cardregister.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flags.GetPixFlag
import app.flags.GetRealtimeRemoteConfigFlag
import app.flags.observe.ObserveFlagChangesUseCase
import app.flags.observe.ObserveFlagUseCase
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postSuccess
import app.home.model.HomeDataModel
import app.onboarding.GetUserCardDataUseCase
import app.serviceavailability.ServiceAvailabilityDataModel
import app.usecase.settings.ObserveSettingsUseCase
import invoice.GetBilletModel
import invoice.GetPixInformationModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class RenegotiationViewModel : ViewModel(), KoinComponent {

    /**
     * Kept as a Lazy rather than delegated, so that callers resolve it with .value.
     * SubmitSecondaryPaymentLambda runs it for the calculation, and every injection here passes
     * viewModelScope as a parameter.
     */
    val paymentGateway = inject<ObserveFlagUseCase> { parametersOf(viewModelScope) }

    /**
     * SubmitPaymentLambda runs this one for the fee request.
     */
    val paymentRepository = inject<ObserveFlagChangesUseCase> { parametersOf(viewModelScope) }

    private val cardTypeProvider by inject<GetUserCardDataUseCase> { parametersOf(viewModelScope) }

    /**
     * ErrorNavigationLambda runs this one to fill cardTypeState.
     */
    val trackingService = inject<ObserveSettingsUseCase> { parametersOf(viewModelScope) }

    private val calculationService by inject<GetRealtimeRemoteConfigFlag> { parametersOf(viewModelScope) }

    private val timerService by inject<GetPixFlag> { parametersOf(viewModelScope) }

    private val authService by inject<GetBooleanFlagUseCase> { parametersOf(viewModelScope) }

    private val configService by inject<SetFlagUseCase> { parametersOf(viewModelScope) }

    /**
     * Private, and reached only through getCalculationState.
     */
    private val calculationState = ResourceDelegates.initialStateDelegate<GetBilletModel>()

    private val feeState = ResourceDelegates.initialStateDelegate<GetPixInformationModel>()

    internal val cardState = ResourceDelegates.initialStateDelegate<HomeDataModel>()

    val cardTypeState = ResourceDelegates.initialStateDelegate<ServiceAvailabilityDataModel?>()

    /**
     * SubmittingStateLambda writes this state, while LoadingStateLambda writes submittingState.
     */
    val calculatingState = ResourceDelegates.initialStateDelegate<Boolean>()

    private val timerState = ResourceDelegates.initialStateDelegate<Long>()

    val submittingState = ResourceDelegates.initialStateDelegate<Boolean>()

    fun getCalculationState() = calculationState.value

    fun getTimerState() = timerState.value

    fun getFeeState() = feeState.value

    /**
     * Each call starts a new timer request, which posts either the millis or the failure to the
     * timer state; ErrorDismissLambda calls it again after an error.
     */
    fun observeTimer() {
        timerService.execute(
            onError = { exception ->
                getTimerState().postException(exception)
            },
            onSuccess = { millis ->
                getTimerState().postSuccess(millis)
            }
        )
    }

    fun getCardState() = cardState.value

}
