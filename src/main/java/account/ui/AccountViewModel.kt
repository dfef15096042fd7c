/*
 * Builds five use cases lazily through Koin, each handed this ViewModel's viewModelScope, and
 * keeps a Unit state for the deletion's outcome. Only the session use case is started here, by
 * deleteAccount; its handlers receive this instance, so they can reach the other lazies and
 * uiState through it.
 */
package account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.onboarding.ClearUserCardDataUseCase
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetUserUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecase3.ObserveDataUseCase

class AccountViewModel : ViewModel(), KoinComponent {

    /**
     * SYNCHRONIZED builds each use case once on its first value read, even when threads race;
     * later reads return the same instance.
     */
    val userSessionLazy = inject<GetUserUseCase>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    val profileLazy = inject<ClearUserCardDataUseCase>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    val cardLazy = inject<ObserveDataUseCase>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    val deleteLazy = inject<GetRegisterFlowUseCase>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    val analyticsLazy = inject<DeleteUserUseCase>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    val uiState by initialStateDelegate<Unit>()

    /**
     * Deletes the account: the session check leads through ConfirmedHandler, UserLoadedHandler
     * and DeleteStateHandler to DeleteSuccessHandler; every step reports its failure to uiState.
     */
    fun deleteAccount() {
        userSessionLazy.value.execute(
            onError = ReportDeleteFailure(this),
            onSuccess = ConfirmedHandler(this)
        )
    }
}
