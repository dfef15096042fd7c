package app.payment.paywithbank

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.payment.pay_with_bank.PayWithBankOnboardingFragment

/**
 * Runs showItem on the given fragment with its stored arguments.
 */
class PayWithBankOnboardingLambda(
    private val firstFragment: PayWithBankOnboardingFragment,
    private val payingWithBank: Int,
    private val onContinueClick: Int,
    val `$changed`: Int,
) {
    @Composable
    operator fun invoke() {
        return firstFragment.showItem(payingWithBank, onContinueClick)
    }
}
