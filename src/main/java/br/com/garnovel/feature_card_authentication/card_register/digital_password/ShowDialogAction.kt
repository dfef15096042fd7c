/*
 * Offers the biometric sheet when the fragment can use biometrics, and otherwise closes navigation
 * with the fragment's result. The sheet is built once, wired to its three callbacks and kept on
 * the fragment, so later calls reuse it.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import app.biometric.sheet.BiometricSheet
import app.fragments.showDialogOnce
import auth2.canUseBiometric
import renravo.biometric.DismissBottomSheetAction
import renravo.biometric.NotifyViewModelAction
import renravo.biometric.ShowBiometricPromptAction

class ShowDialogAction(
    val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        if (canUseBiometric(fragment)) {
            if (fragment.biometrySheet == null) {
                val onClick = ShowBiometricPromptAction(fragment)
                val onDismissEvent = DismissBottomSheetAction(fragment)
                val onClickGhost = NotifyViewModelAction(fragment)
                val newSheet = BiometricSheet()
                newSheet.onDismissEvent = onDismissEvent
                newSheet.onClick = onClick
                newSheet.onClickGhost = onClickGhost
                fragment.biometrySheet = newSheet
            }
            // The sheet is read back from the fragment property because that property is mutable,
            // so the null check above does not carry over.
            val sheet = fragment.biometrySheet
            if (sheet != null) {
                showDialogOnce(sheet, fragment)
            }
        } else {
            fragment.coordinator.closeNavigationResult(fragment.toResult())
        }
    }
}
