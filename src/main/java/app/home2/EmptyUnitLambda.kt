/*
 * A no-argument callback that does nothing, for places that require a handler.
 */
package app.home2

internal object EmptyUnitLambda : Function0<Unit> {
    override fun invoke() {

    }
}
