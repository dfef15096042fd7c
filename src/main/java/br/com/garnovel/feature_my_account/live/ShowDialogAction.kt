/*
 * A callback that, when invoked, requests the snackbar through SetShowSnackbar(true).
 */
package br.com.garnovel.feature_my_account.live

class ShowDialogAction(
    private val onEvent: ((LiveIntention) -> Unit)
) : () -> Unit {
    override fun invoke() {
        onEvent(LiveIntention.SetShowSnackbar(true))
    }
}
