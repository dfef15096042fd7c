/*
 * Posts each NotificationDataModel it receives to the view model's sessionEvents as a success,
 * pairing with CartErrorLogger.
 */
package app.home.startup

import app.fragments.postSuccess
import notification.NotificationDataModel

internal class CartEventForwarder(private val viewModel: StartupViewModel) : (NotificationDataModel) -> Unit {
    override fun invoke(dataModel: NotificationDataModel) {
        viewModel.sessionEvents.postSuccess(dataModel)
    }
}
