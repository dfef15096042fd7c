/*
 * Turns an error code into a presenter step when invoked: code 2 selects step 17, and every other
 * code selects step 37.
 */
package app.main

import br.com.garnovel.feature_card.payment.statement.advanced_pay_statement.AdvancedPayStatementFragment

class ErrorCodeAction(
    val code: Int,
    val fragment: AdvancedPayStatementFragment,
) : () -> Unit {
    override fun invoke() {
        if (code == 2) {
            fragment.presenter.setStep(17)
        } else {
            fragment.presenter.setStep(37)
        }
    }
}
