package app.permission

import androidx.compose.runtime.Composable

/**
 * The states a screen or sheet draws over its content: shown and hidden, an action prompt, an
 * error with or without an action, and an empty result.
 */
interface ComposeHost {
    @Composable
    fun Show()

    @Composable
    fun Hide()

    @Composable
    fun ActionContent(action: (() -> Unit)?)

    @Composable
    fun ErrorContent(error: Throwable)

    @Composable
    fun ErrorActionContent(error: Throwable, action: (() -> Unit)?)

    @Composable
    fun EmptyContent()
}
