/*
 * Single shared do-nothing callback, the default for ProfilePhotoSheet.onDismissed until a caller
 * replaces it.
 */
package app.password.sheet

internal class NoOpDismissAction private constructor(): () -> Unit {
    companion object {
        val instance = NoOpDismissAction()
    }

    override fun invoke() {
        // Nothing to do here.
    }
}
