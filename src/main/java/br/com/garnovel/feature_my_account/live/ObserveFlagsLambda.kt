/*
 * Ignores the Boolean it receives and calls observeBooleanFlag, then observeTimer, on the view
 * model.
 */
package br.com.garnovel.feature_my_account.live

fun ObserveFlagsLambda(viewModel: LiveViewModel) = { _: Boolean ->
    viewModel.observeBooleanFlag()
    viewModel.observeTimer()
}
