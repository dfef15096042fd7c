/*
 * Wraps a callback in a function object whose invoke forwards to the stored action.
 */
package app.navbar

class ClickHandler(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
