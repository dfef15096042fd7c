/*
 * Holds the payment screen's dependencies, injected through Koin, and two observable Compose
 * states: one for the boolean submit result and one for the card password check response.
 */
package app.viewmodel3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.usecase.FindByEmailUseCase
import app.fragments.initialStateDelegate
import app.home.Resource
import app.repository.SettingsStore
import auth.login.LoginUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import verification.VerifyCardPasswordModel

/**
 * booleanStates is fed by SubmitPaymentResultSetter and SubmitPaymentErrorReporter.
 * paymentStates is fed by PaymentStateSetter and BlockedErrorHandler.
 */
class SeltaDorPaymentViewModel : ViewModel(), KoinComponent {

    /**
     * Assigned with = rather than by, so this property holds Koin's Lazy wrapper, and callers read
     * .value to reach the use case.
     */
    val paymentUseCase = inject<LoginUseCase> { parametersOf(viewModelScope) }
    /**
     * Resolved lazily on first access, with viewModelScope passed to Koin as the construction
     * parameter.
     */
    internal val profileUseCase by inject<FindByEmailUseCase> { parametersOf(viewModelScope) }
    val navigator by inject<SettingsStore>()
    val booleanStates: MutableState<Resource<Boolean?>> by initialStateDelegate<Boolean?>()

    val paymentStates: MutableState<Resource<VerifyCardPasswordModel>> by initialStateDelegate<VerifyCardPasswordModel>()

}
