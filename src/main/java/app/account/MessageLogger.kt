/*
 * Posts every message it receives as a success value on the view model's nameState.
 */
package app.account

import app.fragments.postSuccess

class MessageLogger(
    private val viewModel: AccountViewModel
) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.nameState.postSuccess(message)
    }
}
