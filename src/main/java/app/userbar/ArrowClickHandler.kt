/*
 * Click handler that simply forwards each invocation to the wrapped callback.
 */
package app.userbar

class ArrowClickHandler(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
