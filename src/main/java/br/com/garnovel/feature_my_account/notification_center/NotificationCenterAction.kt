/*
 * Lists the requests the notification center screen sends to NotificationCenterViewModel.dispatch,
 * which handles each subclass in its own when branch.
 */
package br.com.garnovel.feature_my_account.notification_center

import android.content.Context

sealed class NotificationCenterAction {

    data class SaveUrl(val url: String) : NotificationCenterAction()

    /**
     * The context is passed on to the bridge when the message listeners are registered.
     */
    data class GetMessages(val context: Context) : NotificationCenterAction()

    data class TrackDisplayMessage(val context: Context, val messageId: String?) :
        NotificationCenterAction()

    data class TrackOpenMessage(val context: Context, val messageId: String?) :
        NotificationCenterAction()

    /**
     * isVisible is forwarded as the bridge's notifications-enabled flag.
     */
    data class MessageCenterIsVisible(val context: Context, val isVisible: Boolean) :
        NotificationCenterAction()

    object NavigateBack :
        NotificationCenterAction()

    object Reload : NotificationCenterAction()

    object HideMessageCenter : NotificationCenterAction()

    object CloseMessageCenter: NotificationCenterAction()

}
