/*
 * Runs a biometric prompt for the password-update fragment and, on success, encrypts the
 * fragment's new password with the prompt's unlocked cipher. It Base64-encodes the result and
 * sends it with the account CPF to the view model's callUserPassword. Nothing happens when
 * canUseBiometric returns false.
 */
package app.account

import android.util.Base64
import auth2.authenticateWithCrypto
import auth2.canUseBiometric
import auth2.createAuthCallback
import auth2.createBiometricPrompt
import br.com.garnovel.feature_card.update_app_password.UpdateAppPasswordFragment

/**
 * Start biometric authentication
 *
 * @param fragment [UpdateAppPasswordFragment] fragment used to get context and create the prompt
 */
class BiometricAuthStarter(
    private val fragment: UpdateAppPasswordFragment
) : () -> Unit {
    override fun invoke() {
        // Check if we can use biometric authentication
        if (!fragment.canUseBiometric()) return

        // Falls back to an empty user name when the account state has no data yet.
        val cpf = fragment.viewModel.accountState.value.data?.userData?.cpf ?: ""

        // Captured when invoke runs, before the user authenticates.
        val newPassword = fragment.newPassword

        val prompt = fragment.createBiometricPrompt(
            createAuthCallback { authResult ->
                val tmpCipher = authResult.cryptoObject?.cipher?.doFinal(newPassword.toByteArray())?.let {
                    Base64.encodeToString(it, Base64.DEFAULT)
                } ?: ""

                fragment.viewModel.callUserPassword(
                    userName = cpf,
                    password = tmpCipher
                )
            }
        )

        // No prompt is shown when createBiometricPrompt returns null.
        prompt?.let {
            it.authenticateWithCrypto(
                context = fragment.requireContext()
            )
        }
    }
}
