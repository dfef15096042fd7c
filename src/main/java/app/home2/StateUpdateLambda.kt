/*
 * Success callback that forwards each notification result to the view model's notificationState.
 */
package app.home2

import app.fragments.postSuccess
import notification.NotificationDataModel

internal class StateUpdateLambda(
    private val viewModel: MainViewModel
) : (NotificationDataModel) -> Unit {
    override fun invoke(result: NotificationDataModel) {
        viewModel.notificationState.postSuccess(result)
    }
}
