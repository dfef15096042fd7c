/*
 * Callable that sends a SetShowSnackbar(true) intention through the event callback.
 */
package br.com.garnovel.feature_my_account.live

class LiveOpenAction(
    private val onEvent: (LiveIntention) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(LiveIntention.SetShowSnackbar(true))

    }
}
