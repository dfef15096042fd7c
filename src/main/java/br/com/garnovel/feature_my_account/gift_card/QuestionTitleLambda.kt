/*
 * A callback with no arguments that reads the consult title string from the screen and sends it as
 * a NavigateToQuestion action.
 */
package br.com.garnovel.feature_my_account.gift_card

import com.artech.eaplic.garnovel.R

internal class QuestionTitleLambda(
    private val onAction: (GiftCardAction) -> Unit,
    private val screen: GiftCardScreen
) : () -> Unit {

    override fun invoke() {
        val title = screen.getString(R.string.consult_gift_card_title)
        onAction(GiftCardAction.NavigateToQuestion(title))
    }
}
