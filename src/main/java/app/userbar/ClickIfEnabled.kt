/*
 * Runs the wrapped click action only when the passed flag is false, and otherwise does nothing.
 */
package app.userbar

class ClickIfEnabled(private val onClick: () -> Unit, private val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        if (!enabled) {
            onClick()
        }
    }
}
