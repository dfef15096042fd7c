package app.base

/**
 * State of a screen: whether it is loading and the error it shows, if any. clearError drops the
 * error once it has been shown.
 */
abstract class BaseViewState(
    open var error: Throwable? = null,
    open val isLoading: Boolean = false
) {
    abstract fun clearError()
}
