/*
 * Callback that resubmits through the fragment's presenter and leaves its current state untouched.
 */
package app.bankid

import br.com.garnovel.feature_card.payment.pay_with_bank.status_bank.PayWithBankStatusFragment

class RetryClickAction(
    private val fragment: PayWithBankStatusFragment
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.submit()
    }
}
