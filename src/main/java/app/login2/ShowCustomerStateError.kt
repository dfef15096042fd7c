/*
 * Posts the failure to customerState, the state AccountSelectionHandler and
 * AccountSelectionSuccess fill on success.
 */
package app.login2

import stateutils.postException

class ShowCustomerStateError(private val viewModel: LoginViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.customerState.postException(throwable)
    }
}
