package app.account.status

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialState
import app.onboarding.GetRequestStatusUseCase
import app.onboarding.UpdateStatusUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Both use cases are built with viewModelScope as their parameter. The result state carries Unit
 * because only success or failure is reported.
 */
class StatusRequestViewModel : ViewModel(), KoinComponent {
    /**
     * Public so StatusRequestHandler can start the update.
     */
    val flowRepository by inject<UpdateStatusUseCase> {
        parametersOf(viewModelScope)
    }

    private val statusUseCase by inject<GetRequestStatusUseCase> {
        parametersOf(viewModelScope)
    }

    private val resultStore by initialState<Unit>()

    /**
     * The exit request's outcome, as the exit solicitation screen reads it.
     */
    val resultState get() = resultStore

    @JvmName("resultStateOf")
    fun getResultState() = resultStore

    /**
     * Leaves the card request: the stored request status is read and sent through the update use
     * case; success or failure lands in the result state.
     */
    fun requestExit() {
        statusUseCase.execute(GetRequestStatusUseCase.Params(Unit), LogRequestErrorHandler(this), StatusRequestHandler(this))
    }
}
