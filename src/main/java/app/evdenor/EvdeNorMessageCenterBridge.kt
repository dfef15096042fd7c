package app.evdenor

import android.content.Context
import app.bridge.NotificationBridge
import br.com.garnovel.feature_my_account.notification_center.GroupMessagesByDay
import br.com.garnovel.feature_my_account.notification_center.OnMessagesError
import com.evdenor.manager.EvdeNorManager

/**
 * The NotificationBridge over the EvdeNor messaging manager. The manager fetches and shows only
 * in-app messages: it hands out no push token and holds no message-center messages, so token
 * requests answer null (or an empty text) and the message center receives an empty list.
 */
class EvdeNorMessageCenterBridge : NotificationBridge {

    private val topics = mutableSetOf<String>()

    override fun initialize(context: Context) {
        EvdeNorManager.getInstance(context.applicationContext).apply {
            registerApp(false)
            setMessageCenterEnabled(true)
            setInAppFetchEnabled(true)
        }
    }

    override fun requestToken(context: Context, listener: (String?) -> Unit) {
        listener(null)
    }

    override fun subscribeToTopic(context: Context, topic: String) {
        topics.add(topic)
    }

    override fun setListeners(context: Context, listener: GroupMessagesByDay, errorListener: OnMessagesError) {
        listener(emptyList())
    }

    override fun unsubscribeFromTopic(context: Context, topic: String) {
        topics.remove(topic)
    }

    override fun setNotificationsEnabled(context: Context, enabled: Boolean) {
        EvdeNorManager.getInstance(context.applicationContext).setMessageCenterEnabled(enabled)
    }

    override fun removeNotification(context: Context, notificationId: String) {
        // The manager shows no notifications, so there is none to remove.
    }

    override fun refreshRegistration(context: Context) {
        EvdeNorManager.getInstance(context.applicationContext).registerApp(false)
    }

    override fun requestPermission(context: Context, callback: (String) -> Unit) {
        callback("")
    }
}
