/*
 * Dismisses the search bottom sheet kept in the view model's state, then removes it from state.
 */
package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class DismissSheetAction(private val viewModel: CepViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.state.searchZipCodeBottomSheet
            ?.dismissAllowingStateLoss()
        // Runs even when the sheet was already null.
        viewModel.setState(viewModel.state.copy(
            searchZipCodeBottomSheet = null,
        ))
    }
}
