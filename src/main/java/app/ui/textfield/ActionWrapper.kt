/*
 * Wraps a no-argument action so that invoking the wrapper simply runs it.
 */
package app.ui.textfield

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
