/*
 * Makes the same two calls as ObserveFlagsLambda, so an error still starts flag and timer
 * observation.
 */
package br.com.garnovel.feature_my_account.live

fun ObserveOnErrorLambda(viewModel: LiveViewModel) = { _: Throwable ->
    viewModel.observeBooleanFlag()
    viewModel.observeTimer()
}
