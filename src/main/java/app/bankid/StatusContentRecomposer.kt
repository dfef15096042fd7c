package app.bankid

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.payment.pay_with_bank.status_bank.PayWithBankStatusFragment

class StatusContentRecomposer(
    private val fragment: PayWithBankStatusFragment,
    private val title: String,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed argument is ignored; bit 0 is forced on in changedBits before
     * forwarding.
     */
    override fun invoke(composer: Composer, changed: Int) {
        fragment.applyNotificationKey(changedBits or 1, composer, title)
    }
}
