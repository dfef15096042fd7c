/*
 * Runs the injected GetPixCaminhaoFlag use case on demand and exposes its Boolean result to
 * observers through statusState, which receives either the value or the failure. Collaborators
 * come from Koin, each created with viewModelScope as its parameter.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.usecase.FetchByCodeUseCase
import app.fragments.mutableStateDelegate
import app.fragments.postException
import app.fragments.postSuccess
import app.flags.GetPixCaminhaoFlag
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import seltador.SeltaDorPaymentModel

class SubscriptionViewModel : ViewModel(), KoinComponent {
    private val subscriptionService: GetPixCaminhaoFlag by inject {
        parametersOf(viewModelScope)
    }
    /**
     * This is assigned rather than delegated, so it holds Koin's Lazy wrapper, and the use case is
     * created only when its value is read.
     */
    val fetchPresaleUseCase = inject<FetchByCodeUseCase> {
        parametersOf(viewModelScope)
    }
    private val billingClient: GetBooleanFlagUseCase by inject {
        parametersOf(viewModelScope)
    }
    private val accountManager: SetFlagUseCase by inject {
        parametersOf(viewModelScope)
    }

    val statusState by mutableStateDelegate<Boolean>()
    val priceState by mutableStateDelegate<SeltaDorPaymentModel>()
    private val pendingState by mutableStateDelegate<Boolean>()

    /**
     * Success and failure both land in statusState, so observers tell them apart by the kind of
     * post, not by which state changed.
     */
    fun subscribe() {
        subscriptionService.execute(onError = {
            statusState.postException(it)
        }) {
            statusState.postSuccess(it)
        }
    }
}
