/*
 * Launches a face-scan session when constructed, passing itself as processor; each session result
 * is forwarded to onResult after cancelling the callback, and exceptions go to onFailure instead.
 */
package io.unico.sdk.capture

import android.content.Context
import com.jalvolia.sdk.JalvoLiaFaceScanProcessor
import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback
import com.jalvolia.sdk.JalvoLiaSessionActivity
import com.jalvolia.sdk.JalvoLiaSessionResult

class FaceScanProcessor(
  s: String,
  private val context: Context,
  private val onResult: (JalvoLiaSessionResult) -> Unit,
  private val onFailure: () -> Unit
) : JalvoLiaFaceScanProcessor {
  init {
    // Runs at construction, so creating the object starts the session.
    launchSession(s)
  }

  private fun launchSession(s: String) {
    try {
      JalvoLiaSessionActivity.createAndLaunchSession(context, this, s)
    } catch (e: Exception) {
      onFailure()
    }
  }

  private fun notifyResult(result: JalvoLiaSessionResult) {
    onResult(result)
  }

  override fun processSessionWhileJalvoLiaSDKWaits(
    result: JalvoLiaSessionResult,
    callback: JalvoLiaFaceScanResultCallback
  ) {
    try {
      // If cancel throws, onResult is skipped and onFailure runs.
      callback.cancel()
      notifyResult(result)
    } catch (e: Exception) {
      onFailure()
    }
  }
}
