package app.session2

import android.util.Log
import br.com.rentalia.liveness3d.app.ui.HybridLiveness3DActivity
import com.jalvolia.sdk.JalvoLiaSDK

/**
 * Esta classe deve ser utilizada para informar o estado da inicialização do SDK
 * */
class InitializeCallback(private val owner: SessionViewModel) : JalvoLiaSDK.InitializeCallback() {
    /**
     * Esta função é chamada automaticamente quando a inicialização é finalizada.
     */
    override fun onCompletion(successful: Boolean) {
        // On success, true is passed to the current resultLiveData value. On failure, the JalvoLia
        // status text is logged and becomes the activity's cancel reason.
        if (successful) {
            owner.liveData.postValue(successful)
        } else {
            Log.e("Status code SDK: ", JalvoLiaSDK.getStatus(owner.contextRef?.get()).toString())
            (owner.contextRef?.get() as? HybridLiveness3DActivity)?.setResultCanceled(JalvoLiaSDK.getStatus(owner.contextRef?.get()).toString())
        }
    }
}
