package accountsettings

import app.fragments.postSuccess
import notification.NotificationDataModel

/**
 * Once the pending notification is handed to the account screens, an empty model is posted: there
 * is nothing left for the card session screen to open.
 */
class NotificationSuccess(private val viewModel: UserSettingsViewModel) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        postSuccess(viewModel.notificationState, NotificationDataModel())
    }
}
