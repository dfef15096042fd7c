/*
 * Dismisses the stored bottom sheet, allowing state loss, then clears the field; with no sheet it
 * only clears the field.
 */
package app.cardregister.onboarding

import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

class DismissBottomSheetAction(private val viewModel: OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        (viewModel.state.bottomSheet?.dismissAllowingStateLoss())
        viewModel.setState(viewModel.state.copy(bottomSheet = null))
    }
}
