/*
 * Sends an intention to hide the snackbar at once, without any delay.
 */
package br.com.garnovel.feature_my_account.live

class InitialStateEmitter(private val onEvent: (LiveIntention) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(LiveIntention.SetShowSnackbar(value = false))
    }
}
