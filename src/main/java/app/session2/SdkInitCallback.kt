/*
 * Receives the SDK's initialization outcome for an AuthViewModel. Success posts true to its
 * resultLiveData; failure logs the SDK status and cancels the activity with that status as the
 * reason.
 */
package app.session2

import android.util.Log
import br.com.rentalia.liveness3d.app.ui.Liveness3DActivity
import com.jalvolia.sdk.JalvoLiaSDK

class SdkInitCallback(
    val owner: AuthViewModel
) : JalvoLiaSDK.InitializeCallback() {
    override fun onCompletion(success: Boolean) {
        if (success) {
            owner.resultLiveData.postValue(success)
        } else {
            Log.e("Status code SDK: ", JalvoLiaSDK.getStatus(owner.contextRef?.get()).toString())

            (owner.contextRef?.get() as? Liveness3DActivity)?.setResultCanceled(
                JalvoLiaSDK.getStatus(owner.contextRef?.get()).toString()
            )

        }
    }
}
