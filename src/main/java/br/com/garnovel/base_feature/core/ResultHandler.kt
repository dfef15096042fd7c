package br.com.garnovel.base_feature.core

import app.home.Resource

/**
 * Handles a [Resource] emitted to a screen, delegating loading and error
 * presentation to the provided [BaseView].
 *
 * @param view The view implementing [BaseView], responsible for showing UI state.
 * @param onError Optional callback for custom error handling.
 * @param onCancel Optional callback run while loading instead of the loading dialog.
 * @param onRetry Optional callback run after a success or a handled error.
 * @param onSuccess Optional Success callback.
 * @param onDismiss Optional action offered by the error dialogs.
 * @param showErrorDialog whether an API error opens an error dialog.
 */
class ResultHandler(
    private val view: BaseView,
    private val onError: ((Throwable) -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onRetry: (() -> Unit)?,
    private val onSuccess: ((Any?) -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val showErrorDialog: Boolean,
) : (Resource<Any>) -> Unit {

    /**
     * Handlers are rebuilt for each emission and keep no state between them.
     */
    override fun invoke(resource: Resource<Any>) {
        val reload = ReloadAction(
            onAction = onCancel,
            view = view
        )
        // The caller's onRetry runs as the last step of a success.
        val successHandler = DismissThenCallback(
            view = view,
            onSuccess = onSuccess,
            onFinally = onRetry,
        )

        // onDismiss becomes the dialogs' reload action and onRetry runs after a handled error,
        // matching the success path.
        val errorHandler = ErrorHandler(
            view = view,
            showErrorDialog = showErrorDialog,
            onRetry = onDismiss,
            onError = onError,
            onFinally = onRetry,
        )
        resource.handle(
            loading = reload,
            onSuccess = successHandler,
            onError = errorHandler
        )
    }
}
