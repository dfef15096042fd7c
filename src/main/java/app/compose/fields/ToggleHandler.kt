/*
 * Wraps onToggle as a (Boolean) -> Unit that forwards the value only when not locked.
 */
package app.compose.fields

class ToggleHandler(
    private val onToggle: ((Boolean) -> Unit)?,
    private val locked: Boolean
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!locked) {
            onToggle?.invoke(value)
        }
    }
}
