/*
 * Click handler that forwards each invocation unchanged to the wrapped callback.
 */
package app.userbar

class NotificationClickHandler(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
