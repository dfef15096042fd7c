/*
 * Error callback that closes loading, then routes a Throwable by type to the matching BaseView
 * dialog. Timeouts and connection failures stop after their dialog. API errors and any other
 * Throwable go on to onError, or to handleUnknownError when onError is null, and then to
 * onFinally.
 */
package br.com.garnovel.base_feature.core

import java.net.ConnectException
import java.net.UnknownHostException
import payment.error.ApiException
import payment.error.TimeoutException

class ErrorHandler(
    private val view: BaseView,
    private val showErrorDialog: Boolean,
    private val onRetry: (() -> Unit)?,
    private val onError: ((Throwable) -> Unit)?,
    private val onFinally: (() -> Unit)?,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.dismissLoading()
        when (error) {
            is TimeoutException -> {
                view.showApiError(error)
                return
            }

            is ApiException -> {
                if (error.isMaintenance) {
                    view.showRetryDialog()
                } else if (showErrorDialog) {
                    view.showError(error, onRetry)
                }
            }
            is UnknownHostException, is ConnectException -> {
                view.showConnectionError(onRetry)
                return
            }
        }
        // invoke returns Unit, never null, so the elvis branch runs only when onError is null.
        onError?.invoke(error)?: run {
            view.handleUnknownError(error)
        }

        onFinally?.invoke()
    }
}
