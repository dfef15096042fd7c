/*
 * Unit callback that posts Unit as a success on itemState.
 */
package app.home2

import state.postSuccess

internal class OnUnitSetValue(private val viewModel: MainViewModel) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        viewModel.itemState.postSuccess(Unit)
    }
}
