/*
 * Callback that posts cartSource's Boolean as a success on storeErrorState, the same state
 * StoreErrorHandler posts failures to.
 */
package app.balance

import app.fragments.postSuccess

class StoreToggleHandler(private val viewModel: StoreViewModel) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        viewModel.storeErrorState.postSuccess(isEnabled)
    }
}
