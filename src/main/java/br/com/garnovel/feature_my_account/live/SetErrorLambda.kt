/*
 * Replaces the view model's state with a copy that holds the received throwable as its error.
 */
package br.com.garnovel.feature_my_account.live

fun SetErrorLambda(viewModel: LiveViewModel) = { throwable: Throwable ->
    viewModel.setState(
        viewModel.state.copy(error = throwable)
    )
}
