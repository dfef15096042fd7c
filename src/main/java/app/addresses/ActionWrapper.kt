/*
 * Wraps a lambda in a class that is itself a no-argument function and passes each call through to
 * it.
 */
package app.addresses

class ActionWrapper(
    private val block: () -> Unit
) : () -> Unit {
    override fun invoke() = block.invoke()
}
