/*
 * On any error, ignores the exception and runs the tracking service, which sends its result to the
 * card type state through the card type lambdas.
 */
package app.cardregister.events

class ErrorNavigationLambda(private val viewModel: RenegotiationViewModel): (Throwable) -> Unit {
     override fun invoke(exception: Throwable) {
        viewModel.trackingService.value.execute(
            onError = CardTypeErrorLambda(viewModel = viewModel),
            onSuccess = CardTypeResultLambda(viewModel = viewModel)
        )
    }
}
