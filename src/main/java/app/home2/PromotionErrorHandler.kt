/*
 * Error callback that posts the throwable as an exception on cadastroState.
 */
package app.home2

import state.postException

internal class PromotionErrorHandler(private val viewModel: MainViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.cadastroState.postException(it)
    }
}
