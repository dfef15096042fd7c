/*
 * Callback that records a failure on the confirm address view model, storing the error and ending
 * loading in one state copy.
 */
package confirmaddress

import br.com.garnovel.feature_my_account.address.confirm.ConfirmAddressViewModel

internal class ErrorStateUpdater(
    private val viewModel: ConfirmAddressViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState(
            viewModel.state.copy(
                error = error,
                isLoading = false,
            )
        )
    }
}
