/*
 * Callback taking Unit that ignores its argument and calls submitCardRequest with the request
 * captured at construction once registerInteractor succeeds.
 */
package app.cardregister.onboarding

import app.userdata.UserModel
import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

class OnCardAdaptedAction(private val viewModel: OnboardingViewModel, private val request: UserModel) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        viewModel.submitCardRequest(request)
    }
}
