/*
 * Wraps an optional action; invoking it with a null action does nothing.
 */
package app.home

class SafeCallAction(
    private val action: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
