/*
 * Holds a status with optional data or error, and handle runs the one callback that matches the
 * status. The default state is NEUTRAL with neither data nor error.
 */
package app.home

/**
 * Resource (status) of data.
 */
class Resource<T>(
    val status: Status2 = Status2.NEUTRAL,
    val data: T? = null,
    val error: Throwable? = null
) {
    enum class Status2 {
        SUCCESS,
        ERROR,
        LOADING,
        NEUTRAL
    }

    fun handle(
        loading: () -> Unit = IgnoreLoading,
        onSuccess: (T) -> Unit = IgnoreSuccess,
        onError: (Throwable) -> Unit = IgnoreError
    ) = when (status) {
        // A SUCCESS whose data is null throws RuntimeException rather than calling onSuccess.
        Status2.SUCCESS -> onSuccess(data ?: throw RuntimeException())
        Status2.ERROR -> onError(error ?: throw RuntimeException())
        // LOADING ignores data and error; NEUTRAL calls nothing.
        Status2.LOADING -> loading()
        else -> Unit
    }
}
