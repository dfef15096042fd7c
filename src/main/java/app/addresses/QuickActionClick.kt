/*
 * Click callback that passes the model's action to the listener, and does nothing when the
 * listener is null.
 */
package app.addresses

import app.quickactions.QuickActionListener
import app.quickactions.QuickActionModel

class QuickActionClick(
    private val handler: QuickActionListener?,
    private val model: QuickActionModel,
) : () -> Unit {
    override fun invoke() {
        handler?.onActionClick(model.action)
    }
}
