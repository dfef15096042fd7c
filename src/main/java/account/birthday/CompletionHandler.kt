/*
 * Success callback for updateUser that posts Unit to completionState and ignores its argument.
 */
package account.birthday

import app.fragments.postSuccess

class CompletionHandler(
    private val viewModel: BirthdayViewModel
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        viewModel.completionState.postSuccess(Unit)
    }
}
