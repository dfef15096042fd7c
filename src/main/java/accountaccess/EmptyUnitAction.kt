/*
 * A shared do-nothing () -> Unit for callbacks that must exist but act.
 */
package accountaccess

object EmptyUnitAction : Function0<Unit> {
    override fun invoke() { }
}
