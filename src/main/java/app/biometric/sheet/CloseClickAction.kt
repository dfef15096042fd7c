/*
 * Click handler for the close icon: it logs "close" and runs the optional callback, but does not
 * dismiss the dialog.
 */
package app.biometric.sheet

class CloseClickAction(private val dialog: ValidationDialog, private val callback: (() -> Unit)?): () -> Unit {
    override fun invoke() {
        dialog.logButtonClick("close")
        callback?.invoke()
    }
}
