/*
 * Clears the loading flag on any error, ignoring the throwable itself.
 */
package galvonix

import app.fragments.postSuccess

class LoadingResetOnError(
    private val viewModel: ChatViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.loadingFlagLazy.postSuccess(false)
    }
}
