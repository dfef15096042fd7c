/*
 * Wrapper that calls the captured no-argument action each time it is invoked.
 */
package app.payment2

internal class InvokeActionA(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
