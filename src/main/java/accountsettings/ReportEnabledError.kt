package accountsettings

import app.fragments.postException

/**
 * Posts the error to the enabled state.
 */
class ReportEnabledError(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    /**
     * Failure counterpart of SetEnabledValue; both write to the enabled state.
     */
    override fun invoke(error: Throwable) {
        viewModel.enabledState.postException(error)
    }
}
