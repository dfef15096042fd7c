/*
 * No-argument callback that dismisses the fragment's errorDialog, allowing state loss, and then
 * clears the reference, so a repeated call does nothing.
 */
package app.bankid

import br.com.garnovel.feature_card.payment.pay_with_bank.status_bank.PayWithBankStatusFragment

class DismissSecondSheetAction(private val fragment: PayWithBankStatusFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissSecondBottomSheet()

    }

    private fun PayWithBankStatusFragment.dismissSecondBottomSheet() {
        errorDialog?.dismissAllowingStateLoss()
        errorDialog = null
    }

}
