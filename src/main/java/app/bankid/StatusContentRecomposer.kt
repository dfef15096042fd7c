/*
 * Composable callable that holds a fragment and a title; each invocation during composition calls
 * the fragment's applyNotificationKey with that title.
 */
package app.bankid

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.payment.pay_with_bank.status_bank.PayWithBankStatusFragment

class StatusContentRecomposer(
    private val fragment: PayWithBankStatusFragment,
    private val title: String,
) {
    @Composable
    operator fun invoke() {
        fragment.applyNotificationKey(title)
    }
}
