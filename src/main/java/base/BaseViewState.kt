package base

/**
 * Common part of every screen state: the error to show, if any, and whether a request is running.
 * Screens read them through [errorOrNull] and [loading]; [clearError] drops the error once shown.
 */
abstract class BaseViewState(
    open var error: Throwable? = null,
    open val isLoading: Boolean = false
) {
    open fun errorOrNull(): Throwable? = error

    open fun currentError(): Throwable? = error

    open fun loading(): Boolean = isLoading

    open fun isLoadingState(): Boolean = isLoading

    open fun clearError() {
        error = null
    }
}
