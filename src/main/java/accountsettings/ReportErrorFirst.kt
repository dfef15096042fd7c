package accountsettings

import app.fragments.postException

/**
 * Posts the error to the enabled state.
 */
class ReportErrorFirst(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    /**
     * Failure counterpart of SetBooleanFirst; both write to the enabled state.
     */
    override fun invoke(error: Throwable) {
        viewModel.enabledState.postException(error)
    }
}
