package app.dashboard

import br.com.garnovel.feature_card.payment.statement.pay_statement.PayStatementFragment

/**
 * Dismisses the fragment's bottom sheet, if any, and clears the reference to it.
 */
internal class DismissBottomSheetAction(
    private val fragment: PayStatementFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // dismissAllowingStateLoss tolerates running after state is saved, and clearing
            // bottomSheet makes repeat calls no-ops.
            bottomSheet?.dismissAllowingStateLoss()
            bottomSheet = null
        }
    }
}
