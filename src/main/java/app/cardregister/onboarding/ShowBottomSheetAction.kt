/*
 * Shows the conditions bottom sheet while showBottomSheet is true, creating it on the first call
 * with a dismiss callback and storing it in the state.
 */
package app.cardregister.onboarding

import app.fragments.showDialogOnce
import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingCardScreen
import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

class ShowBottomSheetAction(private val viewModel: OnboardingViewModel, private val screen: OnboardingCardScreen) : () -> Unit {
    override fun invoke() {
        val state = viewModel.state
        if (state.showBottomSheet) {
            // The bottom sheet is created only once and kept in the state
            if (state.bottomSheet == null) {
                val fragment = ConditionsDialogFragment()
                fragment.onDismissCallback = DismissBottomSheetAction(viewModel)
                // The same copy sets showBottomSheet to false, so later calls skip the whole
                // block.
                viewModel.setState(state.copy(bottomSheet = fragment, showBottomSheet = false))
            }
            // Reads viewModel.state again, because the local copy still has no sheet after
            // creation.
            viewModel.state.bottomSheet?.showDialogOnce(screen)
        }
    }
}
