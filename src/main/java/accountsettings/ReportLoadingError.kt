package accountsettings

import app.fragments.postException

/**
 * Posts the error to the loading state.
 */
class ReportLoadingError(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    /**
     * Loading failures go to the loading state itself, not to another state.
     */
    override fun invoke(error: Throwable) {
        viewModel.loadingState.postException(error)
    }
}
