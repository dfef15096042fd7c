package app.session2

import br.com.rentalia.liveness3d.app.ui.HybridLiveness3DActivity
import br.com.rentalia.liveness3d.app.ui.Liveness3DActivity
import com.jalvolia.sdk.JalvoLiaSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Função responsável por fazer a inicialização do JalvoLia SDK em modo de produção com a chave obtida.
 * Se nenhuma chave for obtida, a activity é cancelada com "INVALID_APP_KEY".
 *
 * Exemplo do uso:
 * <code>viewModel.productionKeyCoroutine(callback)</code>
 * */
suspend fun SessionViewModel.productionKeyCoroutine(callback: InitializeCallback) {
    // The key is read on the Default dispatcher. It is null when appKey is missing or
    // initializeSession yields no key.
    val keyObtained = withContext(Dispatchers.Default) {
        readProductionKeyCoroutine()
    }
    if (keyObtained != null) {
        // If the context has already been released, initialization is skipped and the callback is
        // never called.
        contextRef?.get()?.let { context ->
            JalvoLiaSDK.initializeInProductionMode(
                context,
                keyObtained,
                "YOUR_DEVICE_KEY_IDENTIFIER",
                SDK_PUBLIC_KEY,
                callback
            )
        }
    } else {
        val act = contextRef?.get() as? HybridLiveness3DActivity
        act?.setResultCanceled("INVALID_APP_KEY")
    }
}

/**
 * The same start for the liveness screen's view model: the production key comes from
 * initializeSdk, and without one that screen is cancelled with "INVALID_APP_KEY".
 */
suspend fun AuthViewModel.productionKeyCoroutine(callback: SdkInitCallback) {
    val keyObtained = withContext(Dispatchers.Default) {
        productionKey?.let { initializeSdk(it) }
    }
    if (keyObtained != null) {
        contextRef?.get()?.let { context ->
            JalvoLiaSDK.initializeInProductionMode(
                context,
                keyObtained,
                "YOUR_DEVICE_KEY_IDENTIFIER",
                SDK_PUBLIC_KEY,
                callback
            )
        }
    } else {
        val act = contextRef?.get() as? Liveness3DActivity
        act?.setResultCanceled("INVALID_APP_KEY")
    }
}

/**
 * The SDK's public key for production mode.
 */
private const val SDK_PUBLIC_KEY =
    "-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5PxZ3DLj+zP6T6HFgzzk\nM77LdzP3fojBoLasw7EfzvLMnJNUlyRb5m8e5QyyJxI+wRjsALHvFgLzGwxM8ehz\nDqqBZed+f4w33GgQXFZOS4AOvyPbALgCYoLehigLAbbCNTkeY5RDcmmSI/sbp+s6\nmAiAKKvCdIqe17bltZ/rfEoL3gPKEfLXeN549LTj3XBp0hvG4loQ6eC1E1tRzSkf\nGJD4GIVvR+j12gXAaftj3ahfYxioBH7F7HQxzmWkwDyn3bqU54eaiB7f0ftsPpWM\nceUaqkL2DZUvgN0efEJjnWy5y1/Gkq5GGWCROI9XG/SwXJ30BbVUehTbVcD70+ZF\n8QIDAQAB\n-----END PUBLIC KEY-----"
