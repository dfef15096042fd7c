package app.terms

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.home.Resource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import cardflow.ObserveItemFlow
import cardflow.ObserveTypeFlow

class TermsViewModel : ViewModel(), KoinComponent {
    /**
     * Both flows are injected lazily with this view model's scope as the parameter, so resolution
     * waits until first use.
     */
    private val observeTermsFlow: ObserveTypeFlow by inject { parametersOf(viewModelScope) }

    private val searchDeviceId: ObserveItemFlow by inject { parametersOf(viewModelScope) }

    /**
     * Holds the term description text or the posted error.
     */
    val terms: MutableState<Resource<String>> by ResourceDelegates.initialStateDelegate()

    /**
     * Loads the term with this numeric id; its description, or the failure, goes to terms.
     */
    fun getTermById(id: Int) {
        searchDeviceId.execute(id, ThrowableLogger(this), TermContentHandler(this))
    }

    /**
     * Loads the terms of this type; the first one's description, or the failure, goes to terms.
     */
    fun getTerms(type: String) {
        observeTermsFlow.execute(ObserveTypeFlow.Params(type), ThrowableLogger(this), TermContentHandler(this))
    }
}
