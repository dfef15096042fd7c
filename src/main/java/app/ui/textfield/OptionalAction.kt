/*
 * Invokes onDismiss if one was given; with null, invoking does nothing.
 */
package app.ui.textfield

class OptionalAction(private val onDismiss: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        this.onDismiss?.invoke()
    }
}
