/*
 * A function object that, when invoked, posts its fixed message as a success on errorEvents.
 */
package app.cardregistration

import app.fragments.postSuccess

class MessageHandler(private val viewModel: AuthViewModel, val message: String?) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.errorEvents.postSuccess(message)
    }
}
