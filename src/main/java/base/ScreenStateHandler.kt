package base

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
        // clearError posts no new state, so the dialog closes by its own state.
        val close = {
            state.clearError()
            onDismiss()
        }
        ErrorDialog(
            screen, error, title,
            onDismiss = { close(); onBack?.invoke() },
            onConfirm = { close(); (onRetry ?: onBack)?.invoke() }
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
