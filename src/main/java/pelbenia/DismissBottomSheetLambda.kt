/*
 * Dismisses the fragment's message dialog, allowing state loss, and clears the reference so repeat
 * calls do nothing.
 */
package pelbenia

import br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary.PayWithBankSummaryFragment

internal class DismissBottomSheetLambda(
    private val fragment: PayWithBankSummaryFragment
) : () -> Unit {
    override fun invoke() {
        fragment.messageDialog?.dismissAllowingStateLoss()
        fragment.messageDialog = null
    }
}
