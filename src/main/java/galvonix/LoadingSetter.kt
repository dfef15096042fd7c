/*
 * Posts the given loading state to the view model's loading flag.
 */
package galvonix

import app.fragments.postSuccess

class LoadingSetter(
    private val viewModel: ChatViewModel
) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        viewModel.loadingFlagLazy.postSuccess(isLoading)
    }
}
