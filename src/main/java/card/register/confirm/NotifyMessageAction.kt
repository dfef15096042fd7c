package card.register.confirm

import app.home.ViewCallbacks

internal class NotifyMessageAction(
    private val notifier: ViewCallbacks,
    private val message: String?,
) : () -> Unit {
    override fun invoke() {
        // Message may be null; it goes to onMessage unchanged.
        notifier.onMessage(message)
    }
}
