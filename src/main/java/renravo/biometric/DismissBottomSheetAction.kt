/*
 * Closes the fragment's bottom sheet, allowing state loss, and clears the reference so a repeated
 * call does nothing.
 */
package renravo.biometric

import br.com.garnovel.feature_card_authentication.card_register.digital_password.RenraVoFragment

internal class DismissBottomSheetAction(
    private val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            stateHolder?.dismissAllowingStateLoss()
            stateHolder = null
        }
    }
}
