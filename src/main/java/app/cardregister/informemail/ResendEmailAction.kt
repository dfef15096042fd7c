/*
 * Submits the email supplied at construction through the fragment's view model again each time it
 * is invoked.
 */
package app.cardregister.informemail

import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.InformEmailFragment

class ResendEmailAction(
    private val fragment: InformEmailFragment,
    private val email: String,
) : () -> Unit {
    override fun invoke() {
        (fragment.viewModel).submitEmail(email)
    }
}
