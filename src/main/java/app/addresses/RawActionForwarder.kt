/*
 * Calls a callback that returns a value and discards the result, giving a Unit-returning function.
 */
package app.addresses

class RawActionForwarder(private val callback: () -> Any?) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
