/*
 * Posts the notification that onAuthenticated reads into requestResults as a success.
 */
package app.cardrequest

import app.fragments.postSuccess
import notification.NotificationDataModel

class RequestResultEmitter(private val viewModel: CardRequestViewModel) : (NotificationDataModel) -> Unit {
    override fun invoke(value: NotificationDataModel) {
        viewModel.getRequestResults().postSuccess(value)
    }

}
