/*
 * Finishes a successful biometric prompt by turning messageState's Base64 data into a password and
 * logging in with it, passing an empty second argument. Decryption runs only when canUseBiometric
 * is true, using AES/CBC/PKCS7Padding with the key from getSecretKey and a fixed IV. Login is
 * called exactly once per callback, whether or not decryption ran or succeeded.
 */
package app.login2

import android.util.Base64
import androidx.biometric.BiometricPrompt
import auth2.canUseBiometric
import auth2.getSecretKey
import br.com.garnovel.feature_card_authentication.card_access.password_information.AccessInformPasswordFragment
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class BiometricAuthCallback(private val fragment: AccessInformPasswordFragment) : Function1<BiometricPrompt.AuthenticationResult, Unit> {
    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        with(fragment) {
            with(viewModel) {
                // Decrypts the stored password; any failure falls back to an empty password
                val password = if (fragment.canUseBiometric()) {
                    try {
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), IvParameterSpec(Base64.decode("bVDdHYBjWbK4Rom5TCTvCW==", 0)))
                        String(cipher.doFinal(Base64.decode(messageState.value.data.orEmpty(), Base64.DEFAULT)), Charsets.UTF_8)
                    } catch (e: Throwable) {
                        ""
                    }
                } else {
                    ""
                }

                login(password, "")
            }
        }
    }
}
