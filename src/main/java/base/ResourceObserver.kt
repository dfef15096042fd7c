package base

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.home.Resource
import payment.error.ApiException

/**
 * Hands a [Resource] to the handler of its status while composing, and returns what that handler
 * returns (null for a neutral resource, or a status without a handler). While it is loading, a
 * blocking progress dialog is shown unless showLoading is false. An error shows its message in a
 * dialog on the screen when it is the server's answer (as the view-based ErrorHandler shows an API
 * error besides its onError), when no onError takes it, or when onErrorDismiss is given, which
 * closing the dialog calls; never when showError is false (a state that the screen renders on
 * success only, or whose error shows under its field).
 */
object ResourceObserver {

    @Composable
    fun <T, R> Observe(
        screen: Fragment,
        resource: Resource<T>?,
        onSuccess: (T?) -> R,
        onError: ((Throwable?) -> R)? = null,
        onLoading: (() -> R)? = null,
        showLoading: Boolean = true,
        onErrorDismiss: (() -> Unit)? = null,
        showError: Boolean = true
    ): R? {
        if (resource == null) return null
        var result: R? = null
        var loading = false
        resource.handle(
            loading = {
                loading = true
                result = onLoading?.invoke()
            },
            onSuccess = { result = onSuccess(it) },
            onError = { result = onError?.invoke(it) }
        )
        if (loading && showLoading) {
            ProgressDialog()
        }
        val error = resource.error
        if (showError && resource.status == Resource.Status2.ERROR && error != null && (error is ApiException || onError == null || onErrorDismiss != null)) {
            ErrorDialog(screen, error, onDismiss = onErrorDismiss ?: {})
        }
        return result
    }

    @Composable
    fun <T, R> observe(
        screen: Fragment,
        resource: Resource<T>?,
        onSuccess: (T?) -> R,
        onError: ((Throwable?) -> R)? = null,
        onLoading: (() -> R)? = null,
        showLoading: Boolean = true
    ): R? = Observe(screen, resource, onSuccess, onError, onLoading, showLoading)
}
