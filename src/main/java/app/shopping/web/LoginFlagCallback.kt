/*
 * Stores the received flag in loggedIn before running onDone, so onDone sees the new value.
 */
package app.shopping.web

class LoginFlagCallback(private val viewModel: EcommerceViewModel, private val onDone: () -> Unit) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        viewModel.loggedIn = it
        onDone()
    }
}
