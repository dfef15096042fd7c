/*
 * Submits the email captured at construction to the fragment's view model, so later edits to the
 * field are not picked up.
 */
package app.cardregister.informemail

import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.InformEmailFragment

class ConfirmEmailAction(
    private val fragment: InformEmailFragment,
    private val email: String
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.submitEmail(email)
    }
}
