package com.evdenor.manager

import android.content.Context

/**
 * Entry point of the messaging service: the app registers at start and switches the message
 * center and in-app message fetching on. This stand-in keeps the settings and reaches no server,
 * so no message is fetched.
 */
class EvdeNorManager private constructor() {

    var isRegistered: Boolean = false
        private set

    var isMessageCenterEnabled: Boolean = false
        private set

    var isInAppFetchEnabled: Boolean = false
        private set

    fun registerApp(useLocation: Boolean) {
        PIOLogger.v("EvdeNorManager registerApp useLocation: $useLocation")
        isRegistered = true
    }

    fun setMessageCenterEnabled(enabled: Boolean) {
        isMessageCenterEnabled = enabled
    }

    fun setInAppFetchEnabled(enabled: Boolean) {
        isInAppFetchEnabled = enabled
    }

    companion object {
        @Volatile
        private var instance: EvdeNorManager? = null

        @JvmStatic
        fun getInstance(context: Context): EvdeNorManager =
            instance ?: synchronized(this) {
                instance ?: EvdeNorManager().also { instance = it }
            }
    }
}
