/*
 * Callback that resets the fragment's state before resubmitting through its presenter;
 * RetryClickAction submits without the reset.
 */
package app.bankid

import br.com.garnovel.feature_card.payment.pay_with_bank.status_bank.PayWithBankStatusFragment

class RetryAfterCloseAction(private val fragment: PayWithBankStatusFragment) : () -> Unit {
    override fun invoke() {
        fragment.resetState()
        fragment.presenter.submit()
    }

}
