package app.biometric.facial

import androidx.lifecycle.n0_2
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.GetLongFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.fragments.StoreViewModelFactory
import app.fragments.initialState
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.koin.a_2
import app.koin.b_2
import dueDate.loading.ObserveDueDatesUseCase

/**
 * Each Lazy below resolves its use case once, on first access, under a lock; later reads reuse
 * that instance.
 */
class LivenessViewModel : n0_2(), a_2 {
    // Each use case comes from the component's own scope when it has one, else from the root scope.
    val authService: Lazy<ObserveDueDatesUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: a_2 = this
        val scope = if (component is b_2) component.scope else component.getKoin().a.d
        scope.a(StoreViewModelFactory(this), ObserveDueDatesUseCase::class, null)
    }
    val sessionService: Lazy<GetBooleanFlagUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: a_2 = this
        val scope = if (component is b_2) component.scope else component.getKoin().a.d
        scope.a(StoreViewModelFactory(this), GetBooleanFlagUseCase::class, null)
    }
    val settingsService: Lazy<SetFlagUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: a_2 = this
        val scope = if (component is b_2) component.scope else component.getKoin().a.d
        scope.a(StoreViewModelFactory(this), SetFlagUseCase::class, null)
    }
    val eventService: Lazy<GetLongFlagUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: a_2 = this
        val scope = if (component is b_2) component.scope else component.getKoin().a.d
        scope.a(StoreViewModelFactory(this), GetLongFlagUseCase::class, null)
    }
    /**
     * Both state holders are declared before init, which reads durationLog; moving init above them
     * would touch an uninitialized delegate.
     */
    val messageLog by initialState()
    val durationLog by initialState()

    init {
        // Construction already posts loading to durationLog and resolves eventService; messageLog
        // stays untouched until subscribeMessages is called.
        subscribeDurations()
    }

    /** Posts loading, then the use case's result or error, to [messageLog]. */
    fun subscribeMessages() {
        messageLog.postLoading()
        // Reading value here is what first resolves authService.
        authService.value(onSuccess = messageLog::postSuccess, onError = messageLog::postException)
    }

    /** Posts loading, then the use case's result or error, to [durationLog]. */
    fun subscribeDurations() {
        durationLog.postLoading()
        eventService.value(onSuccess = durationLog::postSuccess, onError = durationLog::postException)
    }
}
