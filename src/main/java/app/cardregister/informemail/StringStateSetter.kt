/*
 * Result callback that posts each received String as a success into the view model's string state.
 */
package app.cardregister.informemail

import app.fragments.postSuccess

internal class StringStateSetter(
    private val viewModel: EmailInputViewModel
) : Function1<String, Unit> {
    override fun invoke(c: String) {
        postSuccess<String>(viewModel.getStringState(), c)
    }
}
