/*
 * Calls the captured action if there is one, and a null action does nothing.
 */
package app.payment2

internal class InvokeOptionalAction(private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
