/*
 * Starts biometric authentication when the device allows it. The current password and the user's
 * cpfRecover go into a BiometricResultSubmitter wrapped in an auth callback, and a crypto-backed
 * prompt is shown.
 */
package renravo.biometric

import auth2.authenticateWithCrypto
import auth2.canUseBiometric
import auth2.createAuthCallback
import auth2.createBiometricPrompt
import br.com.garnovel.feature_card_authentication.card_register.digital_password.RenraVoFragment

internal class ShowBiometricPromptAction(
    private val fragment: RenraVoFragment,
) : () -> Unit {
    override fun invoke() {
        // When biometrics are unavailable, the action does nothing.
        if (fragment.canUseBiometric()) {
            // Missing user data yields an empty string instead of failing.
            val cpfrecover = fragment.viewModel.userState.value.data?.userData?.cpfRecover.orEmpty()
            val password = fragment.viewModel.password
            val promptCallback = createAuthCallback(
                BiometricResultSubmitter(
                    fragment = fragment,
                    plainText = password,
                    userName = cpfrecover
                )
            )
            // If no prompt is created, the safe call skips authentication.
            fragment.createBiometricPrompt(promptCallback)?.authenticateWithCrypto(fragment.requireContext())
        }
    }
}
