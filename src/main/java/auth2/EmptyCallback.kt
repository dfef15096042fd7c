/*
 * A shared no-op () -> Unit for callbacks that must be supplied but are ignored.
 */
package auth2

object EmptyCallback : () -> Unit {
    override fun invoke() {
        // Empty callback
    }
}
