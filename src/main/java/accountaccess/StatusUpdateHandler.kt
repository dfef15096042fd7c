/*
 * Builds a callback that stores each incoming notification data model on the view model, replacing
 * the previous one.
 */
package accountaccess

import notification.NotificationDataModel

@Suppress("NOTHING_TO_INLINE")
inline fun StatusUpdateHandler(viewModel: CardSetupViewModel): (NotificationDataModel) -> Unit =
        { data ->
            viewModel.notificationData = data
        }
