/*
 * Runs the wrapped action when invoked, and does nothing if it is null.
 */
package app.permission

class OnCancelCallback(
    private val action: (() -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        action?.invoke()
    }
}
