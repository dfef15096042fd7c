/*
 * Stores the given throwable as the confirm address error and turns loading off, all in a single
 * copy of the current state.
 */
package confirmaddress

import br.com.garnovel.feature_my_account.address.confirm.ConfirmAddressViewModel

internal class ThrowableStateUpdater(
    private val viewModel: ConfirmAddressViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.setState(
            viewModel.state.copy(
                error = it,
                isLoading = false,
            )
        )
    }
}
