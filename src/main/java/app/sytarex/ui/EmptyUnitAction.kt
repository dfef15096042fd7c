/*
 * One shared instance can be passed wherever a no-argument callback is required.
 */
package app.sytarex.ui

internal object EmptyUnitAction : Function0<Unit> {
    // Does nothing.
    override fun invoke(): Unit {
    }
}
