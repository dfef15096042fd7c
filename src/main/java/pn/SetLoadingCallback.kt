/*
 * Posts the given Boolean to validationState as a success, replacing any earlier state.
 */
package pn

import app.fragments.postSuccess

class SetLoadingCallback(private val viewModel: AccountCreatedViewModel) :
    (Boolean) -> Unit {
    override fun invoke(bool: Boolean) {
        viewModel.getValidationState().postSuccess(bool)
    }

}
