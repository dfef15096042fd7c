/*
 * Error callback that posts the throwable as an exception on reportFlow.
 */
package app.home2

import state.postException

class OnErrorHandle(private val viewModel: MainViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.reportFlow.postException(it)
    }
}
