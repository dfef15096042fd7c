package accountsettings

import app.fragments.postSuccess
import notification.NotificationDataModel

/**
 * Posts the result to the notification state.
 */
class SetResultValue(private val viewModel: UserSettingsViewModel) : (NotificationDataModel) -> Unit {
    /**
     * On success the notification state receives a NotificationDataModel; ReportNotificationError posts its
     * errors.
     */
    override fun invoke(notification: NotificationDataModel) {
        viewModel.notificationState.postSuccess(notification)
    }
}
