/*
 * Calls navigateToCardPage with "unlock_card_button", then onPause on the card view model.
 */
package br.com.garnovel.feature_card.my_card

class UnlockCardAction(
    private val fragment: MyCardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCardPage("unlock_card_button")
        fragment.cardViewModel.onPause()
    }
}
