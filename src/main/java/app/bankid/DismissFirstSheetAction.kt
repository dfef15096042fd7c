/*
 * No-argument callback that dismisses the fragment's pendingDialog, allowing state loss, and then
 * clears the reference, so a repeated call does nothing.
 */
package app.bankid

import br.com.garnovel.feature_card.payment.pay_with_bank.status_bank.PayWithBankStatusFragment

class DismissFirstSheetAction(private val fragment: PayWithBankStatusFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissFirstBottomSheet()
    }

    private fun PayWithBankStatusFragment.dismissFirstBottomSheet() {
        pendingDialog?.dismissAllowingStateLoss()
        pendingDialog = null
    }

}
