/*
 * A no-argument callback that asks the dialog's view model to call the stored phone number.
 */
package card.access.dialogs

import br.com.garnovel.feature_card_authentication.card_access.dont_have_card.DontHaveCard

class CallPhoneAction(
    private val dialog: DontHaveCard,
    private val phone: String,
) : () -> Unit {

    override fun invoke() {
        dialog.viewModel.callPhone(phone)
    }
}
