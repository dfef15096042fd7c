/*
 * Wraps a no-argument lambda as a Function0 whose invoke just calls it.
 */
package app.addresses

class InvokeListener(
    val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() = action.invoke()
}
