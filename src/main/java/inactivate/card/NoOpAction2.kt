/*
 * A second function object whose invocation likewise does nothing.
 */
package inactivate.card

object NoOpAction2 : () -> Unit {
    override fun invoke() {

    }
}
