/*
 * Adapts BiometricPrompt's three outcomes onto two lambdas: success passes the
 * AuthenticationResult to onSuccess, while both a hard error and a rejected biometric attempt call
 * the same no-argument onError.
 */
package auth2

class AuthCallback(
    private val onSuccess: (result: androidx.biometric.BiometricPrompt.AuthenticationResult) -> Unit,
    private val onError: () -> Unit,
) : androidx.biometric.BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        onError()
    }

    override fun onAuthenticationFailed() {
        onError()
    }

    override fun onAuthenticationSucceeded(result: androidx.biometric.BiometricPrompt.AuthenticationResult) {
        onSuccess(result)
    }
}
