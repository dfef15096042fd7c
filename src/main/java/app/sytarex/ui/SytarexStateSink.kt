/*
 * Publishes a received search model into the Sytarex view model's state as a success result.
 */
package app.sytarex.ui

import app.fragments.postSuccess
import search2.GetSearchModel

internal class SytarexStateSink(
    private val viewModel: SytarexViewModel
) : Function1<GetSearchModel, Unit> {
    override fun invoke(it: GetSearchModel): Unit {
        viewModel.state.postSuccess(it)
    }
}
