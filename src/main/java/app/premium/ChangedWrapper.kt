package app.premium

import androidx.compose.runtime.Composable

/**
 * Lets PreviewRalviRix be rendered through an instance call.
 */
class ChangedWrapper {
    @Composable
    operator fun invoke() {
        PreviewRalviRix()
    }
}
