/*
 * A no-argument callback that asks the dialog's view model to dismiss the card.
 */
package card.access.dialogs

import br.com.garnovel.feature_card_authentication.card_access.dont_have_card.DontHaveCard

class DismissCardAction(
    private val dialog: DontHaveCard,
) : () -> Unit {

    override fun invoke() {
        dialog.viewModel.dismissCard()
    }
}
