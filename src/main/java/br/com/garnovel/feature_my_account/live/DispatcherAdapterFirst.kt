/*
 * Forwards every intention it is invoked with to the view model's handleAction.
 */
package br.com.garnovel.feature_my_account.live

class DispatcherAdapterFirst(
    private val receiver: LiveViewModel,
) : (LiveIntention) -> Unit {
    override fun invoke(intention: LiveIntention) {
        receiver.handleAction(intention)
    }
}
