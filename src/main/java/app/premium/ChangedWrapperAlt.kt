package app.premium

import androidx.compose.runtime.Composable

/**
 * Same as ChangedWrapper, but renders PreviewRalviRixAlt instead.
 */
class ChangedWrapperAlt {
    @Composable
    operator fun invoke() {
        PreviewRalviRixAlt()
    }
}
