package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

// Dismisses the profession bottom sheet and clears it from the state.
class DismissSecondarySheetAction(
    private val viewModel: IncomeDataViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // A null sheet skips dismissal, but the state is still rewritten. Dismissing allows state
        // loss.
        viewModel.state.professionBottomSheet?.dismissAllowingStateLoss()
        viewModel.state = viewModel.state.copy(
            professionBottomSheet = null
        )
    }
}
