package accountsettings

import app.fragments.postSuccess
import notification.NotificationDataModel

/**
 * Posts the result to the avatar state.
 */
class SetResultValue(private val viewModel: UserSettingsViewModel) : (NotificationDataModel) -> Unit {
    /**
     * On success the avatar state receives a NotificationDataModel; ReportErrorFifth posts its
     * errors.
     */
    override fun invoke(notification: NotificationDataModel) {
        viewModel.avatarState.postSuccess(notification)
    }
}
