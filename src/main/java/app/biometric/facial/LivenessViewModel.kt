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
import app.model2.GenericDataModel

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
     * Both state holders are declared before init, which reads durationLog; moving init above them
     * would touch an uninitialized delegate.
     */
    val messageLog by initialState<List<GenericDataModel>>()
    val durationLog by initialState<Long>()

    init {
        // Construction already posts loading to durationLog and resolves eventService; messageLog
        // stays untouched until subscribeMessages is called.
        subscribeDurations()
    }

    /** Posts loading, then the use case's result or error, to [messageLog]. */
    fun subscribeMessages() {
        messageLog.postLoading()
        // Reading value here is what first resolves authService.
        authService.value.execute(onSuccess = { messageLog.postSuccess(it) }, onError = { messageLog.postException(it) })
    }

    /** Posts loading, then the use case's result or error, to [durationLog]. */
    fun subscribeDurations() {
        durationLog.postLoading()
        eventService.value.execute(onSuccess = { durationLog.postSuccess(it) }, onError = { durationLog.postException(it) })
    }
}
