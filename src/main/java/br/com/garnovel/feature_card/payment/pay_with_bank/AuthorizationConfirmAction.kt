package br.com.garnovel.feature_card.payment.pay_with_bank

class AuthorizationConfirmAction(private val fragment: PayWithBankAuthorizationFragment): () -> Unit {
    override fun invoke() {
        // The keyboard is hidden before the submit starts.
        fragment.hideKeyboard()
        // The presenter submits on every click.
        fragment.paymentViewModel.submit()
    }
}
