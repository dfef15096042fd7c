/*
 * Turns a biometric authentication into a password submission: the Base64 cipher text held in the
 * view model's password state is decoded, AES/CBC-decrypted with the key from getSecretKey, and
 * handed to submitPassword. The authentication result itself is not read. BiometricPasswordDecrypt
 * only wraps the extension for callers that hold a fragment.
 */
package accountaccess

import androidx.biometric.BiometricPrompt
import auth2.canUseBiometric
import auth2.getSecretKey
import br.com.garnovel.feature_my_account.access_account_password.AccessMyAccountPasswordFragment
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

fun AccessMyAccountPasswordFragment.handlePasswordDecryption(): (BiometricPrompt.AuthenticationResult) -> Unit =
        { authenticationResult ->
            val password = if (canUseBiometric()) {
                // Any failure while decoding or decrypting yields an empty password, and
                // submitPassword is still called.
                try {
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    // The IV is fixed, decoded from an embedded Base64 string.
                    val spec =
                            IvParameterSpec(
                                    android.util.Base64.decode(
                                            "bVQzNFNhRkQ1Njc4UUFaWA==",
                                            android.util.Base64.DEFAULT
                                    )
                            )
                    cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec)
                    // If the password state has no data, an empty string is decoded and decrypted.
                    String(
                            cipher.doFinal(
                                    android.util.Base64.decode(
                                            viewModel.passwordState.value?.data ?: "",
                                            android.util.Base64.DEFAULT
                                    )
                            ), charset = Charsets.UTF_8
                    )
                } catch (t: Throwable) {
                    ""
                }
            } else {
                ""
            }
            viewModel.submitPassword(password)
        }

/** The decryption callback of [fragment]'s biometric prompt. */
fun BiometricPasswordDecrypt(fragment: AccessMyAccountPasswordFragment): (BiometricPrompt.AuthenticationResult) -> Unit =
        fragment.handlePasswordDecryption()
