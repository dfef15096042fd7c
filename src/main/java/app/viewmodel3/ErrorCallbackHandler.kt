/*
 * Ignores the error and runs the optional callback; a null callback does nothing.
 */
package app.viewmodel3

class ErrorCallbackHandler(
    private val callback: (() -> Unit)?,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (callback != null) callback.invoke()
    }
}
