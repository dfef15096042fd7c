/*
 * A click handler that does nothing when it is invoked.
 */
package qualalin

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
