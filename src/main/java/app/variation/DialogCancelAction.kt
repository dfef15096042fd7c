/*
 * Click handler that runs the optional cancel callback, then dismisses the dialog.
 */
package app.variation

class DialogCancelAction(
    private val dialog: GoToCartDialog,
    private val onCancel: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        this.onCancel?.let { it() }
        dialog.dismiss()
    }
}
