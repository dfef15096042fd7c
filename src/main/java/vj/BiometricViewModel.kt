/*
 * Runs the flag use case as soon as the view model is created and exposes two state holders:
 * statusState shows loading, then that use case's result or error, while dataState is written only
 * from outside by the submitter and error-forwarding classes in this package.
 */
package vj

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flags.usecase.GetLongFlagUseCase
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.Resource
import app.model2.GenericDataModel
import app.payment.flow.ParamsUseCase
import digitization.SubmitDigitizationResult
import digitization.UploadImageWithJwt
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class BiometricViewModel : ViewModel(), KoinComponent {
    /**
     * Each injected use case is a lazy reference that is resolved on its first .value and receives
     * viewModelScope as its injection parameter.
     */
    val requestSender = inject<ParamsUseCase> { parametersOf(viewModelScope) }
    val scheduler = inject<GetLongFlagUseCase> { parametersOf(viewModelScope) }
    val secondaryRepository = inject<SubmitDigitizationResult> { parametersOf(viewModelScope) }
    val primaryRepository = inject<UploadImageWithJwt> { parametersOf(viewModelScope) }
    val dataState by initialStateDelegate<GenericDataModel>()
    internal val statusState by initialStateDelegate<Any?>()
    
    init {
        // Loading is posted before execute starts, so observers see it first.
        statusState.postLoading()
        scheduler.value.execute(onError = { e -> statusState.postException(e) }) { statusState.postSuccess(it) }
    }
}
