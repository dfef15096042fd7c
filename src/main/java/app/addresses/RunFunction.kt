/*
 * Wraps a no-argument lambda as a Function0. ClickableModifier passes tap callbacks through it.
 */
package app.addresses

class RunFunction(
    val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() = action.invoke()
}
