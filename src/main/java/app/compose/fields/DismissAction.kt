/*
 * A no-argument callback that sends true to onToggle unless locked; a null onToggle does nothing.
 */
package app.compose.fields

class DismissAction(
    private val onToggle: ((Boolean) -> Unit)?,
    private val locked: Boolean
) : () -> Unit {
    override fun invoke() {
        if (!locked) {
            onToggle?.invoke(true)
        }
    }
}
