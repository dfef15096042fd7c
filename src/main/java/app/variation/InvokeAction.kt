/*
 * Wraps a callback, so invoking the wrapper simply calls it.
 */
package app.variation

class InvokeAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
