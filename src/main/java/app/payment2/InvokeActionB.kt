/*
 * Wraps a no-argument action and calls it on every invocation.
 */
package app.payment2

internal class InvokeActionB(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
