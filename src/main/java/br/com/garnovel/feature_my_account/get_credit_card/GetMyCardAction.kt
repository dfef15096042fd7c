package br.com.garnovel.feature_my_account.get_credit_card

/**
 * Reads fragment.navigator on each click and forwards the click.
 */
class GetMyCardAction(private val fragment: GetCreditCardFragment) : () -> Unit {

    override fun invoke() {
        fragment.navigator.onConfirm()
    }

}
