package usecase

import app.usecase5.CoroutineUseCase
import app.usecase5.NoOpErrorHandler
import app.usecase5.NoOpSuccessHandler

// CoroutineUseCase.execute under the callback names some screens pass: onFailure for onError,
// onResult for onSuccess. Each runs the use case the same way.

@JvmName("executeWithFailure")
fun <T, Params> CoroutineUseCase<T, Params>.execute(
    params: Params? = null,
    onFailure: (Throwable) -> Unit = NoOpErrorHandler,
    onSuccess: (T?) -> Unit = NoOpSuccessHandler
) = execute(params = params, onError = onFailure, onSuccess = onSuccess)

@JvmName("executeWithResult")
fun <T, Params> CoroutineUseCase<T, Params>.execute(
    params: Params? = null,
    onError: (Throwable) -> Unit = NoOpErrorHandler,
    onResult: (T) -> Unit
) = execute(params = params, onError = onError, onSuccess = { value ->
    // The flow's values are passed on as they come; the result type carries their nullability.
    @Suppress("UNCHECKED_CAST")
    onResult(value as T)
})
