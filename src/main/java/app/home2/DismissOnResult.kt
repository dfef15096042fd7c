package app.home2

import dialog.ModalDialog

/**
 * Confirming only dismisses the error dialog. The action's contents are never read.
 */
class DismissOnResult(private val dialog: ErrorDialogFragment) : (ModalDialog.Action.Confirm) -> Unit {
    override fun invoke(it: ModalDialog.Action.Confirm) {
        dialog.dismiss()
    }
}
