package accountsettings

import app.fragments.postException

/**
 * Posts the error to the visible state.
 */
class ReportVisibleError(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    /**
     * Failure counterpart of SetVisibleValue; both write to the visible state.
     */
    override fun invoke(error: Throwable) {
        viewModel.visibleState.postException(error)
    }
}
