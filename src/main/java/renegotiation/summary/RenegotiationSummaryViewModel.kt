/*
 * Runs two lazily resolved Koin use cases and publishes their outcomes as Compose states.
 * implementRenegotiation sets the result state to loading, then runs ContactUpdateUseCase with a
 * request built from the hash; ResultObserver or SecondaryErrorLogHandler posts back to that
 * state. loadAbTestFlag does the same on the loading state with GetRenegotiationAbTestFlag,
 * LoadingStateObserver and ErrorLogHandler.
 */
package renegotiation.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flags.GetRenegotiationAbTestFlag
import app.fragments.ResourceDelegates
import app.home.Resource
import renegotiation.model.ImplementRenegotiationModel
import renegotiation.model.ImplementRenegotiationRequestModel
import app.fragments.postLoading
import app.contact.usecase.ContactUpdateUseCase
import androidx.compose.runtime.MutableState
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class RenegotiationSummaryViewModel :
    ViewModel(),
    KoinComponent {
    val tracker: Lazy<ContactUpdateUseCase>
    val service: Lazy<GetRenegotiationAbTestFlag>

    init {
        // Both use cases are resolved with this view model's scope as parameter
        val ownerStore = { parametersOf(viewModelScope) }
        // SYNCHRONIZED makes each use case be resolved at most once, even if it is first read from
        // several threads.
        val mode = LazyThreadSafetyMode.SYNCHRONIZED
        tracker =
            lazy(mode) {
                // The class does not implement KoinScopeComponent, so lookup goes to the root
                // scope of the Koin returned by getKoin.
                val component: KoinComponent = this
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<ContactUpdateUseCase>(ContactUpdateUseCase::class, null, ownerStore)
            }
        val parentStore = { parametersOf(viewModelScope) }
        service =
            lazy(mode) {
                val component: KoinComponent = this
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<GetRenegotiationAbTestFlag>(GetRenegotiationAbTestFlag::class, null, parentStore)
            }
    }

    /**
     * getResultState and getLoadingState cast these values to typed MutableState; the generic type
     * is not checked at runtime.
     */
    val resultStateDelegate = ResourceDelegates.lazyState()

    val loadingStateDelegate = ResourceDelegates.lazyState()

    fun getResultState(): MutableState<Resource<ImplementRenegotiationModel>> =
        resultStateDelegate.value as MutableState<Resource<ImplementRenegotiationModel>>

    fun getLoadingState(): MutableState<Resource<Boolean>> =
        loadingStateDelegate.value as MutableState<Resource<Boolean>>

    /** Implements the agreement of the chosen installment option, named by its hash. */
    fun implementRenegotiation(hash: String) {
        // Posted before execute, so a callback's outcome replaces loading instead of being
        // overwritten by it.
        getResultState().postLoading()
        tracker.value.execute(
            ImplementRenegotiationRequestModel(hash),
            onError = SecondaryErrorLogHandler(this),
            onSuccess = ResultObserver(this)
        )
    }

    /** Reads the renegotiation A/B test flag into the loading state. */
    fun loadAbTestFlag() {
        getLoadingState().postLoading()
        service.value.execute(onError = ErrorLogHandler(this), onSuccess = LoadingStateObserver(this))
    }

    /**
     * Ties both lazy lookups to the global Koin context, which must be started before either use
     * case is first read.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
