/*
 * Runs after a successful biometric prompt. It encrypts the password text with the cipher the
 * prompt unlocked, Base64-encodes it, and sends it with the user name through the view model's
 * preferences store. Success goes to updateAccountState and failure to updateCamera.
 */
package renravo.biometric

import android.util.Base64
import androidx.biometric.BiometricPrompt
import biometric.BiometricAuthModel
import app.fragments.postLoading
import br.com.garnovel.feature_card_authentication.card_register.digital_password.RenraVoFragment

internal class BiometricResultSubmitter(
    private val fragment: RenraVoFragment,
    private val plainText: String,
    private val userName: String
) : Function1<BiometricPrompt.AuthenticationResult, Unit> {
    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        // Encrypt with the cipher unlocked by the biometric prompt, then submit it as the device password
        val encryptedText = result.cryptoObject
            ?.cipher
            ?.doFinal(plainText.toByteArray())
        // If the result has no crypto object or cipher, the chain yields null and an empty string
        // is submitted instead.
        val encodedDevicePw = encryptedText?.let { Base64.encodeToString(it, Base64.DEFAULT) } ?: ""
        with(fragment) {
            viewModel.run {
                // Loading is posted before the request so the UI reflects it while authentication
                // runs.
                accountLoading.postLoading()
                preferencesStore.value.authenticateAccount(
                    account = BiometricAuthModel(userName, encodedDevicePw, true),
                    onSucess = { updateAccountState(it) },
                    onFail = { updateCamera(it) },
                )
            }
        }
    }
}
