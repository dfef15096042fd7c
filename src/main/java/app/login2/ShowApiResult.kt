/*
 * Posts a received NotificationDataModel to cardState as success; ShowCardStateError posts that
 * state's failures.
 */
package app.login2

import notification.NotificationDataModel
import stateutils.postSuccess

class ShowApiResult(private val viewModel: LoginViewModel) : Function1<NotificationDataModel, Unit> {
    override fun invoke(response: NotificationDataModel) {
        viewModel.cardState.postSuccess(response)
    }
}
