package br.com.garnovel.feature_card.payment.pay_with_bank

class AuthorizationConfirmAction(private val fragment: PayWithBankAuthorizationFragment): () -> Unit {
    override fun invoke() {
        // The keyboard is hidden before the submit starts.
        fragment.hideKeyboard()
        // The view model is read through value on every click.
        fragment.paymentViewModel.value.submit()
    }
}
