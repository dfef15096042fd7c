/*
 * Nullable action wrapper that runs the action when invoked, or does nothing when it is null.
 */
package app.payment2

internal class InvokeOptionalActionAlt(private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
