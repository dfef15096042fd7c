/*
 * A function object whose invocation does nothing at all.
 */
package inactivate.card

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
