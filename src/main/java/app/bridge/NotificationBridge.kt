/*
 * Declares the push-notification operations the app reaches through some implementation, from
 * setup and token retrieval to topic subscriptions, message listeners and permission requests.
 * Each method takes a Context and returns nothing, so the token, grouped messages, errors and
 * permission result arrive only through the listener and callback arguments.
 */
package app.bridge

import android.content.Context
import br.com.garnovel.feature_my_account.notification_center.GroupMessagesByDay
import br.com.garnovel.feature_my_account.notification_center.OnMessagesError

interface NotificationBridge {
    fun initialize(context: Context)
    fun requestToken(context: Context, listener: (String?) -> Unit)
    fun subscribeToTopic(context: Context, topic: String)
    fun setListeners(context: Context, listener: GroupMessagesByDay, errorListener: OnMessagesError)
    fun unsubscribeFromTopic(context: Context, topic: String)
    fun setNotificationsEnabled(context: Context, enabled: Boolean)
    fun removeNotification(context: Context, notificationId: String)
    fun refreshRegistration(context: Context)
    fun requestPermission(context: Context, callback: (String) -> Unit)
}
