/*
 * Picks one of two navigator dispatch codes from the stored code: exactly 2 sends 17, and every
 * other value sends 37.
 */
package app.dashboard

import br.com.garnovel.feature_card.payment.statement.pay_statement.PayStatementFragment

/**
 * Dispatches navigation action 17 when [code] is 2, otherwise action 37.
 */
internal class ShowResultAction(
    private val code: Int,
    private val fragment: PayStatementFragment,
) : () -> Unit {
    override fun invoke() {
        if (code == 2) {
            fragment.navigator().dispatch(17)
        } else {
            fragment.navigator().dispatch(37)
        }
    }
}
