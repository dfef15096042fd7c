/*
 * Posts false as a success on successState only when given false, and true does nothing.
 */
package app.home2

import state.postSuccess

internal class OnFalseSetValue(private val viewModel: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) {
            viewModel.successState.postSuccess(false)
        }
    }
}
