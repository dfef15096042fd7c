package accountsettings

import app.fragments.postException

/**
 * Posts the error to the avatar state.
 */
class ReportErrorFifth(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    /**
     * Failures go to the same avatar state that SetResultValue fills on success.
     */
    override fun invoke(error: Throwable) {
        viewModel.avatarState.postException(error)
    }
}
