/*
 * Calls onClick only if the enabled flag captured at construction is true.
 */
package app.ui.button4

class ComposableClickAction(
    private val onClick: () -> Unit,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            onClick()
        }
    }
}
