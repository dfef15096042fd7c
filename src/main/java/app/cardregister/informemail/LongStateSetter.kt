/*
 * Result callback that posts each received Long as a success into the view model's long state.
 */
package app.cardregister.informemail

import app.fragments.postSuccess

internal class LongStateSetter(
    private val viewModel: EmailInputViewModel
) : Function1<Long, Unit> {
    override fun invoke(c: Long) {
        postSuccess<Long>(viewModel.getLongState(), c)
    }
}
