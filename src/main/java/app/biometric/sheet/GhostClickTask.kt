/*
 * Handles a primary-button click: it logs buttonEvent if that string is non-empty, dismisses the
 * dialog, then runs the optional callback.
 */
package app.biometric.sheet

class GhostClickTask (private val dialog: ValidationDialog, private val callback: (() -> Unit)?) {

    fun run() {

        if (dialog.buttonEvent.isNotEmpty()) {
            dialog.logButtonClick(dialog.buttonEvent)
        }

        dialog.dismiss()
        callback?.invoke()
    }
}
