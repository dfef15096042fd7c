// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
// There is no camera to scan a face with here: the session captures one plain frame, hands it to the
// processor as face scan and audit trail, and ends when the processor answers through its callback.
package com.jalvolia.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.UUID

class JalvoLiaSessionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val processor = pendingProcessor ?: return finish()
        pendingProcessor = null
        val frame = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        val image = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        val imageBase64 = Base64.encodeToString(image, Base64.NO_WRAP)
        val sessionId = UUID.randomUUID().toString()
        val faceScan = "$sessionId:${intent.getStringExtra(EXTRA_SESSION_TOKEN)}".toByteArray()
        val result = JalvoLiaSessionResult(
            JalvoLiaSessionStatus.SESSION_COMPLETED_SUCCESSFULLY,
            sessionId,
            Base64.encodeToString(faceScan, Base64.NO_WRAP),
            arrayOf(imageBase64),
            arrayOf(imageBase64)
        )
        processor.processSessionWhileJalvoLiaSDKWaits(result, JalvoLiaFaceScanResultCallback { finish() })
    }

    companion object {
        private const val EXTRA_SESSION_TOKEN = "sessionToken"
        private var pendingProcessor: JalvoLiaFaceScanProcessor? = null

        fun createAndLaunchSession(context: Context, processor: JalvoLiaFaceScanProcessor, sessionToken: String) {
            pendingProcessor = processor
            val intent = Intent(context, JalvoLiaSessionActivity::class.java).putExtra(EXTRA_SESSION_TOKEN, sessionToken)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
