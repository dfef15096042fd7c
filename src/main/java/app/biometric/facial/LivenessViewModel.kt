package app.biometric.facial

import androidx.lifecycle.ViewModel
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.GetLongFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.fragments.StoreViewModelFactory
import app.fragments.initialState
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import dueDate.loading.ObserveDueDatesUseCase

/**
 * Each Lazy below resolves its use case once, on first access, under a lock; later reads reuse
 * that instance.
 */
class LivenessViewModel : ViewModel(), KoinComponent {
    // Each use case comes from Koin with this view model as its parameter.
    val authService: Lazy<ObserveDueDatesUseCase> = inject(parameters = StoreViewModelFactory(this))
    val registerFlagsListenerUseCase: GetBooleanFlagUseCase by inject(parameters = StoreViewModelFactory(this))
    val unregisterFlagsListenerUseCase: SetFlagUseCase by inject(parameters = StoreViewModelFactory(this))
    val eventService: Lazy<GetLongFlagUseCase> = inject(parameters = StoreViewModelFactory(this))
    /**
     * Both state holders are declared before init, which reads tutorialModeState; moving init
     * above them would touch an uninitialized delegate.
     */
    val uniqueTokenState by initialState<String>()
    val tutorialModeState by initialState<Long>()

    init {
        // Construction already posts loading to tutorialModeState and resolves eventService;
        // uniqueTokenState stays untouched until fetchUniqueToken is called.
        loadTutorialMode()
    }

    /** Posts loading, then the use case's result or error, to [uniqueTokenState]. */
    fun fetchUniqueToken() {
        uniqueTokenState.postLoading()
        // Reading value here is what first resolves authService.
        authService.value.execute(onSuccess = { uniqueTokenState.postSuccess(it) }, onError = { uniqueTokenState.postException(it) })
    }

    /** Posts loading, then the use case's result or error, to [tutorialModeState]. */
    fun loadTutorialMode() {
        tutorialModeState.postLoading()
        eventService.value.execute(onSuccess = { tutorialModeState.postSuccess(it) }, onError = { tutorialModeState.postException(it) })
    }
}
