package app.terms

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import fragments.AccessMyAccountViewModel
import app.fragments.ResourceDelegates
import app.home.Resource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import cardflow.ObserveItemFlow
import cardflow.ObserveTypeFlow

class TermsViewModel : ViewModel(), KoinComponent {
    /**
     * Both flows are injected lazily with this view model wrapped as the parameter, so resolution
     * waits until first use.
     */
    private val observeTermsFlow: ObserveTypeFlow by inject(parameters = AccessMyAccountViewModel(this))

    private val searchDeviceId: ObserveItemFlow by inject(parameters = AccessMyAccountViewModel(this))

    /**
     * Holds the term description text or the posted error.
     */
    val terms: MutableState<Resource<String>> by ResourceDelegates.initialStateDelegate()
}
