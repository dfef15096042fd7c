package app.usecase5

import java.text.ParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

abstract class CoroutineUseCase<out T : Any?, in Params>(private val scope: CoroutineScope) : KoinComponent {

    /**
     * Taken from this component's own Koin scope when it has one, else the root scope;
     * synchronized so concurrent calls resolve it once.
     */
    protected val dispatcherProvider: DispatcherProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (this) {
            is KoinScopeComponent -> (this as KoinScopeComponent).scope.get<DispatcherProvider>()
            else -> getKoin().get<DispatcherProvider>()
        }
    }

    /**
     * Parent of the work launched by every execute, so cancel reaches all of it; a child of the
     * scope's job, so the scope still cancels it.
     */
    private val jobs = SupervisorJob(scope.coroutineContext[Job])

    /**
     * A ParseException thrown here is caught in execute and passed to onError.
     */
    @Throws(ParseException::class)
    abstract fun createFlow(params: Params?): Flow<T>

    /**
     * Executes the current use case.
     *
     * @param onSuccess will be executed if there are no errors. Defaults to no-op, but can be passed in
     * @param onError will be executed if there are errors. Defaults to no-op, but can be passed in
     * @param params Parameters (Optional) used to build/execute this use case
     */

    fun execute(
            params: Params? = null,
            onError: (Throwable) -> Unit = NoOpErrorHandler,
            onSuccess: (T) -> Unit = NoOpSuccessHandler
    ) {
        // Building and collecting the flow run on io; only the callbacks switch to main.
        scope.launch(dispatcherProvider.io.value + jobs) {
            try {
                val flow = createFlow(params = params)

                flow.collect {
                    // Each value is delivered on main, and collection waits until onSuccess
                    // returns.
                    withContext(dispatcherProvider.main.value) {
                        onSuccess(it)
                    }
                }
            } catch (throwable: Exception) {
                // Propagates error back on the main thread
                withContext(dispatcherProvider.main.value) {
                    // Only Exception is caught, so an Error is not passed to onError.
                    onError(throwable)
                }
            }
        }
    }

    /**
     * Cancels background work for this use case
     */
    fun cancel() {
        // Only this use case's work stops; the injected scope (a view model's) goes on.
        jobs.cancelChildren()
    }
}
