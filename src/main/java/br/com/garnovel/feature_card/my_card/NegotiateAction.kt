/*
 * Calls navigateToCardPage with "go_to_renegotiation_button", then onClose on the card view model.
 */
package br.com.garnovel.feature_card.my_card

class NegotiateAction(
    private val fragment: MyCardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCardPage("go_to_renegotiation_button")
        fragment.cardViewModel.onClose()
    }
}
