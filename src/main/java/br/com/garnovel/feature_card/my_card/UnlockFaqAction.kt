/*
 * Calls navigateToCardPage with "unlock_card_faq_button", then sets the card view model step to
 * 608.
 */
package br.com.garnovel.feature_card.my_card

class UnlockFaqAction(
    private val fragment: MyCardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCardPage("unlock_card_faq_button")
        fragment.cardViewModel.setStep(608)
    }
}
