package app.biometric.facial

import com.privora.acessobio_android.iAcessoBioSelfie
import com.privora.acessobio_android.services.dto.ErrorBio
import com.privora.acessobio_android.services.dto.ResultCamera

/**
 * The callbacks the capture SDK reports to: both forward to what [UnicoCameraManager] holds at
 * the moment of the report.
 */
object LivenessCallbacks {
    val onError: (Throwable) -> Unit = { error ->
        UnicoCameraManager.onError?.invoke(error)
    }

    val onResult: iAcessoBioSelfie = object : iAcessoBioSelfie {
        override fun onSuccessSelfie(result: ResultCamera?) {
            UnicoCameraManager.onSuccess?.invoke(result)
        }

        override fun onErrorSelfie(errorBio: ErrorBio?) {
            onError(Exception(errorBio?.getDescription()))
        }
    }
}
