// Stand-in for the EvdeNor messaging service's entry point (com.evdenor.manager.EvdeNorManager), outside code that no
// registry here serves (see README, "stubs/"); the app's tree holds only the service's in-app message views. It keeps
// the app's settings and, once the app is registered with in-app fetch on, fetches this device's in-app messages from
// the service (GET iam/v1/messages; the setting app.server.url points it at the stand-in server, as the app's web
// services) and shows each through the views: banners over the activity on screen, other types in
// EvdeNorMessageViewActivity. It hands out this installation's device id, and the device's message center messages
// (GET iam/v1/messagecenter), and records a message's opening (POST iam/v1/messagecenter/read).
package com.evdenor.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.evdenor.manager.iam.EvdeNorMessageAction
import com.evdenor.manager.iam.EvdeNorMessageViewType
import com.evdenor.manager.iam.ui.EvdeNorMessageViewActivity
import com.evdenor.manager.iam.ui.PIOMessageBannerFragment
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.UUID
import org.json.JSONObject

class EvdeNorManager private constructor(private val context: Context) : Application.ActivityLifecycleCallbacks {

    private var registered = false
    private var messageCenterEnabled = false
    private var inAppFetchEnabled = false

    /** The activity on screen, over which a banner shows. */
    private var resumed: Activity? = null

    init {
        (context as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    fun registerApp(useLocation: Boolean) {
        PIOLogger.v("EvdeNorManager registerApp useLocation: $useLocation")
        registered = true
        fetchInAppMessages()
    }

    fun setMessageCenterEnabled(enabled: Boolean) {
        messageCenterEnabled = enabled
    }

    fun setInAppFetchEnabled(enabled: Boolean) {
        inAppFetchEnabled = enabled
        fetchInAppMessages()
    }

    /** This installation's id, kept in the service's own preferences. */
    fun getDeviceId(): String {
        val preferences = context.getSharedPreferences("evdenor_manager", Context.MODE_PRIVATE)
        return preferences.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("device_id", it).apply() }
    }

    private fun fetchInAppMessages() {
        if (!registered || !inAppFetchEnabled) return
        val url = serviceUrl("iam/v1/messages")
        Thread {
            try {
                val connection = url.openConnection() as HttpURLConnection
                val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                val messages = JSONObject(text).getJSONArray("result")
                val actions = (0 until messages.length()).map { messages.getJSONObject(it) }.map {
                    EvdeNorMessageAction(
                        if (it.isNull("content")) null else it.getString("content"),
                        if (it.isNull("url")) null else URL(it.getString("url")),
                        EvdeNorMessageViewType.valueOf(it.getString("viewType"))
                    )
                }
                Handler(Looper.getMainLooper()).post { actions.forEach(::show) }
            } catch (e: Exception) {
                PIOLogger.w("EvdeNorManager in-app fetch failed: ${e.message}")
            }
        }.start()
    }

    /** The service's address, or the server that the app's setting names, with the service's [path] and this device. */
    private fun serviceUrl(path: String, query: String = ""): URL {
        val server = System.getProperty("app.server.url")?.trim()?.takeIf { it.isNotEmpty() } ?: SERVICE_URL
        return URL(server.trimEnd('/') + "/" + path + "?deviceId=" + URLEncoder.encode(getDeviceId(), "UTF-8") + query)
    }

    /** The device's message center messages, newest first, to [listener] on the main thread; a failure to [errorListener]. */
    fun fetchMessagesForMessageCenter(listener: (List<MessageCenterMessage>) -> Unit, errorListener: (Throwable) -> Unit) {
        val url = serviceUrl("iam/v1/messagecenter")
        Thread {
            val result = runCatching {
                val connection = url.openConnection() as HttpURLConnection
                val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                val messages = JSONObject(text).getJSONArray("result")
                (0 until messages.length()).map { messages.getJSONObject(it) }.map {
                    MessageCenterMessage(
                        it.getString("id"),
                        it.getString("subject"),
                        it.getString("message"),
                        if (it.isNull("deeplinkUrl")) null else it.getString("deeplinkUrl"),
                        Date.from(LocalDateTime.parse(it.getString("sentTimestamp")).atZone(ZoneId.systemDefault()).toInstant())
                    )
                }
            }
            Handler(Looper.getMainLooper()).post { result.fold(listener, errorListener) }
        }.start()
    }

    /** Records with the service that the message [messageId] was opened. */
    fun trackMessageCenterOpenEngagement(messageId: String) {
        val url = serviceUrl("iam/v1/messagecenter/read", "&id=" + URLEncoder.encode(messageId, "UTF-8"))
        Thread {
            try {
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.inputStream.use { it.readBytes() }
            } catch (e: Exception) {
                PIOLogger.w("EvdeNorManager open tracking failed: ${e.message}")
            }
        }.start()
    }

    private fun show(action: EvdeNorMessageAction) {
        val viewType = action.getViewType()
        if (viewType == EvdeNorMessageViewType.BANNER_HEADER || viewType == EvdeNorMessageViewType.BANNER_FOOTER) {
            val activity = resumed as? FragmentActivity ?: return
            PIOMessageBannerFragment().apply { arguments = Bundle().also { it.putParcelable("messageAction", action) } }
                .show(activity.supportFragmentManager, "PIOMessageBannerFragment$viewType")
        } else {
            context.startActivity(
                Intent(context, EvdeNorMessageViewActivity::class.java)
                    .putExtra("action", action)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    /** A message of the message center. */
    data class MessageCenterMessage(
        val id: String,
        val subject: String,
        val message: String,
        val deeplinkUrl: String?,
        val sentTimestamp: Date,
    )

    companion object {
        private const val SERVICE_URL = "https://iam.evdenor.example"

        @Volatile
        private var instance: EvdeNorManager? = null

        /** The manager of the app's process (one application). */
        @JvmStatic
        fun getInstance(context: Context): EvdeNorManager = synchronized(this) {
            instance?.takeIf { it.context === context.applicationContext }
                ?: EvdeNorManager(context.applicationContext).also { instance = it }
        }
    }
}
