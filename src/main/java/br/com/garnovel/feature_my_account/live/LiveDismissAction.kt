/*
 * Callable that tells the view model to clear its dialogs.
 */
package br.com.garnovel.feature_my_account.live

class LiveDismissAction(
    private val viewModel: LiveViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearDialogs()
    }
}
