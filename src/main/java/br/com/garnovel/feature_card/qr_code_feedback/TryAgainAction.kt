/*
 * Handles the retry button on the failure screen: it logs a "try_again" click, then pops the back
 * stack.
 */
package br.com.garnovel.feature_card.qr_code_feedback

import androidx.navigation.fragment.findNavController

class TryAgainAction(private val fragment: QrCodeFeedbackFragment) : Function0<Unit> {
    override fun invoke() {
        val qrCodeFragment = fragment
        qrCodeFragment.trackButtonClick(
            screenName = "qr_code_feedback",
            buttonName = "try_again"
        )
        // Navigates just as the cancel link does.
        qrCodeFragment.findNavController().popBackStack()
    }
}
