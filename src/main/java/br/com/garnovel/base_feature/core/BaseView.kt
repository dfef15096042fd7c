package br.com.garnovel.base_feature.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.fragments.LiveDataObserver
import app.home.Resource
import payment.error.ApiException
import payment.error.TimeoutException

/**
 * Contract for screens that show loading and error dialogs
 * and observe results emitted through [LiveData].
 */
interface BaseView {

    /**
     * Show an API exception dialog.
     */
    fun showError(error: ApiException, onReload: (() -> Unit)? = null)

    /**
     * Show a retry dialog when a maintenance error occurs.
     */
    fun showRetryDialog()

    /**
     * Show the message of a [TimeoutException].
     */
    fun showApiError(error: TimeoutException)

    /**
     * Display an error dialog for missing internet connection.
     * Optionally allows for a reload/retry callback.
     */
    fun showConnectionError(onReload: (() -> Unit)? = null)

    /**
     * Show the loading dialog.
     */
    fun showLoadingDialog()

    /**
     * Dismisses the loading dialog.
     */
    fun dismissLoading()

    /**
     * Fallback handler for errors without a custom error callback.
     */
    fun handleUnknownError(error: Throwable)

    /**
     * Observes results emitted by [liveData] for as long as [lifecycleOwner] is active.
     *
     * @param liveData The source of the results.
     * @param lifecycleOwner The lifecycle owner (usually a Fragment).
     * @param onError Optional callback when an error occurs.
     * @param onRetry Optional callback run after a success or a handled error.
     * @param onCancel Optional callback run while loading instead of showing the loading dialog.
     * @param onSuccess Optional callback for success data path.
     * @param onFinally Optional action offered by the error dialogs.
     * @param showErrorDialog If true, an [ApiException] opens an error dialog.
     */
    fun <T> observeLifecycle(
        liveData: LiveData<T>,
        lifecycleOwner: LifecycleOwner,
        onError: ((Throwable) -> Unit)? = null,
        onRetry: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onSuccess: ((Any?) -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
        showErrorDialog: Boolean = false,
    )

    /**
     * Shared implementation that BaseView implementers can delegate observeLifecycle to.
     */
    object BaseViewDefaults {
        fun <T> observeLifecycleDefault(
            view: BaseView,
            liveData: LiveData<T>,
            owner: LifecycleOwner,
            onError: ((Throwable) -> Unit)?,
            onRetry: (() -> Unit)?,
            onCancel: (() -> Unit)?,
            onSuccess: ((Any?) -> Unit)?,
            onFinally: (() -> Unit)?,
            showErrorDialog: Boolean,
        ) {
            // Names shift here: onFinally becomes the handler's onDismiss, which ErrorHandler uses
            // as the dialogs' reload action, while onRetry runs after success or a handled error.
            val handler = ResultHandler(
                view = view,
                onError = onError,
                onCancel = onCancel,
                onRetry = onRetry,
                onSuccess = onSuccess,
                onDismiss = onFinally,
                showErrorDialog = showErrorDialog,
            )
            // Observing with owner stops delivery once that lifecycle is destroyed.
            // Every observed LiveData carries a Resource; its data type is erased here.
            @Suppress("UNCHECKED_CAST")
            val resources = liveData as LiveData<Resource<Any>>
            resources.observe(owner, LiveDataObserver(resources, false, handler))
        }
    }
}
