package com.evdenor.manager

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Opens the link of a message (the intent's data) in the app that handles it, then stops. */
class EvdeNorUrlHandlerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val uri = intent?.data
        if (uri != null) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception) {
                PIOLogger.w("EvdeNorUrlHandlerService no activity for $uri")
            }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
