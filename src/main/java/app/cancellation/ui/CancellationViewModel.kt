/*
 * Holds the cancellation screen's two use cases and the two Compose states that the sinks and
 * error loggers in this package fill.
 */
package app.cancellation.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cancel.CancelReasonUseCase
import app.cancellation.ReasonCancellationModel
import app.config2.ObserveConfigUseCase
import app.fragments.initialStateDelegate
import app.home.Resource
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class CancellationViewModel : ViewModel(), KoinComponent {
    /**
     * Both use cases are resolved lazily through Koin and are handed viewModelScope, which is
     * cancelled when this ViewModel is cleared.
     */
    internal val reasonService: ObserveConfigUseCase by inject { parametersOf(viewModelScope) }

    internal val loadingService: CancelReasonUseCase by inject { parametersOf(viewModelScope) }

    internal val loadingState: MutableState<Resource<Boolean>> by initialStateDelegate()

    internal val reasonsState: MutableState<Resource<List<ReasonCancellationModel>>> by initialStateDelegate()
}
