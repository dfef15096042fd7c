/*
 * Forwards a fixed string to target.onMessage each time it is invoked.
 */
package app.cardregister.callbacks

import app.home.ViewCallbacks

internal class SubmitValueAction(
    private val target: ViewCallbacks,
    private val value: String,
) : Function0<Unit> {
    override fun invoke() {
        target.onMessage(value)
    }
}
