/*
 * Forwards a click only if enabled, a value fixed at construction.
 */
package app.ui.button4

class ClickAction(
    private val onClick: () -> Unit,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            onClick()
        }
    }
}
