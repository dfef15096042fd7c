package app.createaccount

import br.com.garnovel.feature_card_authentication.card_register.benefits_create_account.BenefitsCreateAccountFragment

// Click action of the terms agreement text.
class CreateAccountAction(
    private val fragment: BenefitsCreateAccountFragment
) : Function0<Unit> {

    override fun invoke() {
        // Clicking the terms text opens the policies and terms through the fragment's navigator.
        val view = fragment.sessionService
        view.openPoliciesAndTerms()
    }
}
