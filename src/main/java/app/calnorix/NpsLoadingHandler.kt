/*
 * Success callback that posts the given Boolean as a success into the view model's rating state.
 */
package app.calnorix

import app.fragments.postSuccess

/**
 * post finish
 */
internal class NpsLoadingHandler(
    private val viewModel: CalnoRixViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(
        isLoading: Boolean
    ) {
        viewModel.getRatingState().postSuccess(isLoading)
    }
}
