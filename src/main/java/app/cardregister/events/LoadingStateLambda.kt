/*
 * Posts the given flag as a success value on the view model's submitting state.
 */
package app.cardregister.events

import app.fragments.postSuccess

class LoadingStateLambda(private val viewModel: RenegotiationViewModel): (Boolean) -> Unit {
     override fun invoke(loading: Boolean) {
        viewModel.submittingState.value.postSuccess(loading)
    }
}
