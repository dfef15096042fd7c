/*
 * Opens the unavailable-card bottom sheet after calling navigateToCardPage with "blocked_card".
 */
package br.com.garnovel.feature_card.my_card

import app.openstatement.UnavailableCardBottomSheet
import app.fragments.firstWord
import app.fragments.showDialogOnce

class ShowCardSheetAction(
    private val fragment: MyCardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCardPage("blocked_card")
        with(fragment) {
            // The sheet is built once and kept on the fragment until DismissCardSheetAction nulls
            // it, so a second tap reuses the same instance.
            if (bottomSheetDialog == null) {
                val message = cardTitleState.value.firstWord()
                // Visibility of the renegotiate button comes from a stored boolean preference,
                // which is false when unset or null.
                val showRenegotiate =
                    (viewModel.preferences.getBoolean("br.com.garnovel.domain.repository.multipleInvoices", false) ?: false)
                val onPayClick = PayInvoiceAction(this)
                val onRenegotiateClick = NegotiateAction(this)
                val onDismissCallback = DismissCardSheetAction(this)
                bottomSheetDialog = UnavailableCardBottomSheet().apply {
                    this.message = message
                    this.showRenegotiate = showRenegotiate
                    this.onPayClick = onPayClick
                    this.onRenegotiateClick = onRenegotiateClick
                    this.onDismissCallback = onDismissCallback
                }
            }
            // Runs on every invoke, whether the sheet was just built or reused.
            bottomSheetDialog?.showDialogOnce(this@with)
        }
    }
}
