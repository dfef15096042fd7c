/*
 * Function object that dismisses the captured error dialog when called.
 */
package app.home2

class DismissAction(private val dialog: ErrorDialogFragment) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
