/*
 * Error callback that posts the received throwable as an exception on itemState.
 */
package app.home2

import state.postException

internal class ItemStateErrorHandler(private val viewModel: MainViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.itemState.postException(it)
    }
}
