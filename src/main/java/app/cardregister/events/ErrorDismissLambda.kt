/*
 * On any error, ignores the exception and restarts the timer through the view model's
 * observeTimer.
 */
package app.cardregister.events

class ErrorDismissLambda(private val viewModel: RenegotiationViewModel): (Throwable) -> Unit {
     override fun invoke(exception: Throwable) {
        viewModel.observeTimer()
    }
}
