/*
 * Turns any error into false for the wrapped Boolean callback and discards the throwable.
 */
package pn

class OnErrorCallback(private val callback: (Boolean) -> Unit):(Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(false)
    }
}
