/*
 * Completion callback that ignores its Unit argument and posts the fixed constructor string as an
 * errorState success.
 */
package app.cardregister.informemail

import app.fragments.postSuccess

internal class ErrorStateSender(
    private val viewModel: EmailInputViewModel,
    private val value: String
) : Function1<Unit, Unit> {
    override fun invoke(c: Unit) {
        viewModel.errorState.value.postSuccess(value)
    }
}
