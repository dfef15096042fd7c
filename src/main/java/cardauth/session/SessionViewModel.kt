package cardauth.session

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.NotificationBridge
import app.fragments.initialStateDelegate
import app.home.Resource
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecase3.ObserveDataUseCase

/**
 * Holds the injected session dependencies and the unit event state of the card session flow.
 */
class SessionViewModel : ViewModel(), KoinComponent {

    /**
     * Only lockService is given viewModelScope. sessionManager is injected without parameters.
     */
    val lockService: ObserveDataUseCase by inject { parametersOf(viewModelScope) }

    val sessionManager: NotificationBridge by inject()

    /**
     * CardSessionStarter posts success here and SessionErrorHandler posts failures.
     */
    val unitEvents: MutableState<Resource<Unit>> by initialStateDelegate()
}
