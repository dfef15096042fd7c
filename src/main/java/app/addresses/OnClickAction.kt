/*
 * Wraps a lambda in a class that is itself a no-argument function, forwarding invoke to it.
 */
package app.addresses

class OnClickAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
