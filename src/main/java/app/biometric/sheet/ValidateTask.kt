/*
 * Handles a ghost-button click: it logs ghostButtonEvent if that string is non-empty, dismisses
 * the dialog, then runs the optional callback, in that order.
 */
package app.biometric.sheet

class ValidateTask (private val dialog: ValidationDialog, private val callback: (() -> Unit)?) {

    fun run() {
        if (dialog.ghostButtonEvent.isNotEmpty()) {
            dialog.logButtonClick(dialog.ghostButtonEvent)
        }
        dialog.dismiss()
        callback?.invoke()
    }
}
