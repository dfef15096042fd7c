package accountsettings

import app.fragments.postException

/**
 * Posts the error to the notification state.
 */
class ReportNotificationError(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    /**
     * Failures go to the same notification state that SetResultValue fills on success.
     */
    override fun invoke(error: Throwable) {
        viewModel.notificationState.postException(error)
    }
}
