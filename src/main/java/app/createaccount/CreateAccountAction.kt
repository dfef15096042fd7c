package app.createaccount

import br.com.garnovel.feature_card_authentication.card_register.benefits_create_account.BenefitsCreateAccountFragment

// Click action of the terms agreement text.
class CreateAccountAction(
    private val fragment: BenefitsCreateAccountFragment
) : Function0<Unit> {

    override fun invoke() {
        // Clicking the terms text only closes the fragment's sessionService.
        val view = fragment.sessionService
        view.close()
    }
}
