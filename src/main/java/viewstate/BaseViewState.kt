package viewstate

/**
 * Base of the screens' view states: each state tells whether it is loading and which error it
 * shows. A screen calls [clearError] once it has shown the error.
 */
abstract class BaseViewState(
    open val error: Throwable? = null,
    open val isLoading: Boolean = false
) {
    abstract fun clearError()

    open fun currentError(): Throwable? = error

    open fun errorOrNull(): Throwable? = error

    open fun loading(): Boolean = isLoading
}
