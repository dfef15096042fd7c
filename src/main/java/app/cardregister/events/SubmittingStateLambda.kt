/*
 * Posts the given flag as a success value on the view model's calculating state.
 */
package app.cardregister.events

import app.fragments.postSuccess

class SubmittingStateLambda(private val viewModel: RenegotiationViewModel): (Boolean) -> Unit {
     override fun invoke(it: Boolean) {
        viewModel.calculatingState.value.postSuccess(it)
    }
}
