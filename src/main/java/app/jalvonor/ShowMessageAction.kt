/*
 * No-argument callback that passes a fixed message to the view callbacks' onMessage.
 */
package app.jalvonor

import app.home.ViewCallbacks

class ShowMessageAction(
    private val messenger: ViewCallbacks,
    private val message: String
) :
    () -> Unit {
    override fun invoke() {
        messenger.onMessage(message)
    }
}
