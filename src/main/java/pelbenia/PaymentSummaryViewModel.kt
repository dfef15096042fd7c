/*
 * View model for the pay-with-bank summary. It owns a Compose mutable state holding the payment
 * Resource and two collaborators injected by Koin with its coroutine scope. The lambdas in this
 * package write results and errors into uiStateFlow, and the fragment reads uiState.data.
 */
package pelbenia

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.home.Resource
import app.payment.flow.ParamsUseCase
import app.talvalia.PostTalvaLiaModel
import consent.FetchPaymentBank
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PaymentSummaryViewModel : ViewModel(), KoinComponent {
    /**
     * Being Lazy, the state object is created on the first read of uiStateFlow or uiState.
     */
    private val stateFlow: Lazy<MutableState<Resource<PostTalvaLiaModel>>> =
        ResourceDelegates.initialStateDelegate()

    val uiState: Resource<PostTalvaLiaModel>
        get() = uiStateFlow.value

    val uiStateFlow: MutableState<Resource<PostTalvaLiaModel>>
        get() = stateFlow.value

    /**
     * Both dependencies are injected lazily on first use and receive viewModelScope, a scope that
     * is cancelled when this view model is cleared.
     */
    val summaryState: ParamsUseCase by inject { parametersOf(viewModelScope) }

    val summaryRepository: FetchPaymentBank by inject { parametersOf(viewModelScope) }

    // The forms the pay-with-bank summary screen calls them by.
    fun uiState() = uiState

    fun uiStateFlow() = uiStateFlow

    /**
     * Alias of summaryRepository; reading it triggers the same lazy injection.
     */
    val repository get() = summaryRepository
}
