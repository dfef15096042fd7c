/*
 * Sets up a session in order: it asks for an app key only when the view model has none, asks for a
 * session token with the resulting key, then starts productionKeyCoroutine without waiting for it.
 * The steps pass state through the view model's appKey and sessionToken fields.
 */
package app.session2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun sessionInitCoroutine(viewModel: SessionViewModel) {
    // The app key is only requested when none is set yet
    if (viewModel.appKey.isNullOrEmpty()) {
        val appKey = withContext(Dispatchers.Default) {
            viewModel.credentialRequest?.let { credentialRequest ->
                viewModel.appKeyRequest?.let { appKeyRequest ->
                    viewModel.requestCredentials(credentialRequest, appKeyRequest)
                }
            }
        }
        // If either request object is null or the credential call fails, appKey becomes null, so
        // the token request is skipped and sessionToken is set to null.
        viewModel.appKey = appKey?.appKey
    }
    viewModel.sessionToken = withContext(Dispatchers.Default) {
        viewModel.appKey?.let {
            viewModel.requestSessionToken(it)
        }
    }
    val initializeCallback = InitializeCallback(viewModel)
    // GlobalScope is not tied to the caller, so this function returns before
    // productionKeyCoroutine completes.
    GlobalScope.launch {
        viewModel.productionKeyCoroutine(initializeCallback)
    }
}
