package app.evdenor

import android.content.Context
import app.bridge.NotificationBridge
import app.messagecenter.MessageCenterModel
import br.com.garnovel.feature_my_account.notification_center.GroupMessagesByDay
import br.com.garnovel.feature_my_account.notification_center.OnMessagesError
import com.evdenor.manager.EvdeNorManager

/**
 * The NotificationBridge over the EvdeNor messaging manager. The manager hands out no push token,
 * so token requests answer null; the device id that the app stores and sends to its server is the
 * manager's, and the message center receives the manager's message center messages.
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
        EvdeNorManager.getInstance(context.applicationContext).fetchMessagesForMessageCenter(
            { messages ->
                listener(messages.map {
                    MessageCenterModel(
                        id = it.id,
                        subject = it.subject,
                        message = it.message,
                        deeplinkUrl = it.deeplinkUrl,
                        sentTimestamp = it.sentTimestamp
                    )
                })
            },
            errorListener
        )
    }

    /** The message center's only caller: [topic] is the id of the message opened, which the manager records. */
    override fun unsubscribeFromTopic(context: Context, topic: String) {
        topics.remove(topic)
        EvdeNorManager.getInstance(context.applicationContext).trackMessageCenterOpenEngagement(topic)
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
        callback(EvdeNorManager.getInstance(context.applicationContext).getDeviceId())
    }
}
