/*
 * Closes the fragment's bottom sheet, if one is held, allowing state loss.
 */
package app.main

import br.com.garnovel.feature_card.payment.statement.advanced_pay_statement.AdvancedPayStatementFragment

class DismissSheetAction(
    val fragment: AdvancedPayStatementFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.bottomSheet?.dismissAllowingStateLoss()
        // Clearing the reference makes a repeated call skip dismissal through the safe call above.
        fragment.bottomSheet = null
    }
}
