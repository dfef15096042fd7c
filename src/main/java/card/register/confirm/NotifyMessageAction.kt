package card.register.confirm

import app.home.ViewCallbacks

internal class NotifyMessageAction(
    private val notifier: ViewCallbacks,
    private val message: String?,
) : () -> Unit {
    override fun invoke() {
        // A null message goes to onMessage as an empty text.
        notifier.onMessage(message.orEmpty())
    }
}
