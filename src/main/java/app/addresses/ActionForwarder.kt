/*
 * Adapts a no-argument callback into a reusable function object that just calls it.
 */
package app.addresses

class ActionForwarder(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
