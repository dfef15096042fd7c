package accountsettings

import app.fragments.postException

/**
 * Posts the error to the status state.
 */
class ReportStatusError(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    /**
     * statusState is read through .value on each call, unlike the enabled, visible and loading
     * states.
     */
    override fun invoke(error: Throwable) {
        viewModel.statusState.value.postException(error)
    }
}
