package accountsettings

import app.fragments.postException

/** Posts a notification that could not be handed on to the notification state. */
class NotificationError(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        postException(viewModel.notificationState, error)
    }
}
