/*
 * Used as a no-argument action that records a biometrics skip click, then logs in the user named
 * in the fragment arguments.
 */
package br.com.garnovel.feature_card_authentication.card_access.biometric

class ActivateBiometricAction(private val fragment: EnableBiometricFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackButtonClick("activate_biometrics", "skip")
        fragment.viewModel.loginUser(fragment.arguments?.getString("arg_user_userName").orEmpty(), "")
    }
}
