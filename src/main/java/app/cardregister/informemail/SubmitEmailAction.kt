/*
 * Forwards the email given at construction to the fragment view model's submitEmail each time it
 * is invoked.
 */
package app.cardregister.informemail

import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.InformEmailFragment

class SubmitEmailAction(
    private val fragment: InformEmailFragment,
    private val email: String
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.submitEmail(email)
    }
}
