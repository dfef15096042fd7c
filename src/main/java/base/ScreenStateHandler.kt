package base

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

/**
 * Shows what every screen state has in common: a blocking progress dialog while [BaseViewState.isLoading]
 * (unless showLoading is false) and a dialog with the error message while it holds an error. Closing
 * the error dialog clears the error, then calls onDismiss; its button then retries, or without a retry
 * goes back as dismissing it does.
 */
object ScreenStateHandler {

    @Composable
    fun HandleState(
        screen: Fragment,
        state: BaseViewState,
        onDismiss: () -> Unit = {},
        onRetry: (() -> Unit)? = null,
        title: String? = null,
        onBack: (() -> Unit)? = null,
        showLoading: Boolean = true,
        isFullScreen: Boolean = true
    ) {
        if (showLoading && state.loading()) {
            ProgressDialog(isFullScreen)
        }
        val error = state.errorOrNull() ?: return
        val close = {
            state.clearError()
            onDismiss()
        }
        AlertDialog(
            onDismissRequest = { close(); onBack?.invoke() },
            title = title?.let { { Text(it) } },
            text = { Text(error.message ?: screen.getString(android.R.string.dialog_alert_title)) },
            confirmButton = {
                TextButton(onClick = { close(); (onRetry ?: onBack)?.invoke() }) {
                    Text(screen.getString(android.R.string.ok))
                }
            }
        )
    }

    @Composable
    fun Handle(screen: Fragment, state: BaseViewState, onDismiss: () -> Unit = {}) =
        HandleState(screen, state, onDismiss)

    @Composable
    fun handle(screen: Fragment, state: BaseViewState, onDismiss: () -> Unit = {}) =
        HandleState(screen, state, onDismiss)

    @Composable
    fun Render(screen: Fragment, state: BaseViewState, onDismiss: () -> Unit = {}) =
        HandleState(screen, state, onDismiss)

    @Composable
    fun Content(screen: Fragment, state: BaseViewState, onDismiss: () -> Unit = {}) =
        HandleState(screen, state, onDismiss)
}
