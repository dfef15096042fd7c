package cardauth.biometric

import android.util.Base64
import br.com.garnovel.feature_card_authentication.card_access.biometric.EnableBiometricFragment

/**
 * Handles biometric authentication completion: encrypts the password passed in the
 * fragment arguments with the authenticated cipher, Base64-encodes it and logs the
 * user in with the result.
 */
class BiometricAuthCallback(
    private val fragment: EnableBiometricFragment
) : (androidx.biometric.BiometricPrompt.AuthenticationResult) -> Unit {

    /**
     * Runs after the biometric prompt succeeds. The password is encrypted only with the cipher
     * carried by the authentication result.
     */
    override fun invoke(result: androidx.biometric.BiometricPrompt.AuthenticationResult) {
        val host = fragment
        val authenticatedCrypto = result.cryptoObject

        // If the result has no crypto object or cipher, encrypted stays null.
        val encrypted: ByteArray? = authenticatedCrypto?.cipher?.let { cipher ->
            val password = host.arguments?.getString("arg_user_password") ?: ""
            cipher.doFinal(password.toByteArray(Charsets.UTF_8))
        }

        val encoded = encrypted?.let { Base64.encodeToString(it, Base64.DEFAULT) }

        // A missing user name becomes an empty string. The outcome is posted to unitEvents, not
        // loginResults.
        host.viewModel.loginUser(host.arguments?.getString("arg_user_userName") ?: "", encoded ?: "")
    }
}
