/*
 * Composable lambda object that calls the fragment's PayWithBankOnboarding with two fixed Int
 * arguments and the stored change mask. It ignores its own changed argument and always sets the
 * mask's lowest bit.
 */
package app.payment.paywithbank

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.payment.pay_with_bank.PayWithBankOnboardingFragment

class PayWithBankOnboardingLambda(
    private val firstFragment: PayWithBankOnboardingFragment,
    private val payingWithBank: Int,
    private val onContinueClick: Int,
    val `$changed`: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        return firstFragment.PayWithBankOnboarding(payingWithBank, onContinueClick, composer, `$changed` or 1)
    }
}
