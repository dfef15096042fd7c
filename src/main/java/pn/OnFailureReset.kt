/*
 * On any error, requests the account update through reloadAccount and then posts false to
 * validationState.
 */
package pn

import app.fragments.postSuccess

class OnFailureReset(private val viewModel: AccountCreatedViewModel):(Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AccountCreatedViewModel.reloadAccount(viewModel)
        viewModel.getValidationState().postSuccess(false)
    }
}
