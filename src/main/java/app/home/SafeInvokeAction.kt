/*
 * Runs the wrapped action when present; otherwise invocation does nothing.
 */
package app.home

class SafeInvokeAction(
    private val action: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
