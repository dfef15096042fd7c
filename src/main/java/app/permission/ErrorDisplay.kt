package app.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import base.BaseViewState

/**
 * Shows the error a screen state holds in the screen's error sheet, once for each error.
 */
object ErrorDisplay {

    @Composable
    fun show(screen: AuthCardFragment, state: BaseViewState) {
        val error = state.currentError() ?: return
        LaunchedEffect(error) {
            screen.showError(error)
            // Dropped once shown, so a later state copy does not show it again.
            state.clearError()
        }
    }
}
