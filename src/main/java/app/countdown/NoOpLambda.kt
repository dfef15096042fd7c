/*
 * A shared callback that does nothing when invoked.
 */
package app.countdown

object NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}
