/*
 * Wraps another no-argument action and runs it each time it is invoked.
 */
package app.sytarex.ui

internal class UnitActionInvoker(
    private val action: Function0<Unit>
) : Function0<Unit> {
    override fun invoke(): Unit {
        action.invoke()
    }
}
