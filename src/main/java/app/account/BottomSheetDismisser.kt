/*
 * Dismisses the fragment's biometric bottom sheet, allowing state loss, and clears the fragment's
 * reference to it.
 */
package app.account

import br.com.garnovel.feature_card.update_app_password.UpdateAppPasswordFragment

class BottomSheetDismisser(
    private val fragment: UpdateAppPasswordFragment
) : () -> Unit {
    override fun invoke() {
        fragment.biometricSheet?.dismissAllowingStateLoss()
        fragment.biometricSheet = null
    }
}
