/*
 * Click handler that runs the optional callback first, then always dismisses the given dialog.
 */
package app.variation

class DialogDismissAction(
    private val dialog: GoToCartDialog,
    private val onDismissRequest: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        this.onDismissRequest?.let { it() }
        dialog.dismiss()
    }
}
