/*
 * Error callback that ignores the Throwable and calls submitCardRequest with the user captured at
 * construction.
 */
package app.cardregister.onboarding

import app.userdata.UserModel
import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

class OnAdaptRequestFailureAction(private val viewModel: OnboardingViewModel, private val result: UserModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.submitCardRequest(result)
    }
}
