package app.permission

import androidx.compose.runtime.Composable

/**
 * What a screen draws for each state of its content: the first state, errors (with or without a
 * retry), a lost connection, a hidden keyboard and its bottom sheet.
 */
interface ScreenStateHandler {
    @Composable
    fun renderBottomSheet()

    @Composable
    fun renderInitial()

    @Composable
    fun renderError(error: Throwable)

    @Composable
    fun renderErrorWithRetry(error: Throwable, onRetry: (() -> Unit)?)

    @Composable
    fun renderNoConnectionError(onRetry: (() -> Unit)?)

    @Composable
    fun renderHidingKeyboard()
}
