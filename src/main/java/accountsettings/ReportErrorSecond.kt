package accountsettings

import app.fragments.postException

/**
 * Posts the error to the visible state.
 */
class ReportErrorSecond(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    /**
     * Failure counterpart of SetBooleanSecond; both write to the visible state.
     */
    override fun invoke(error: Throwable) {
        viewModel.visibleState.postException(error)
    }
}
