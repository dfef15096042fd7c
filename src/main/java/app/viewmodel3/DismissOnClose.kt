/*
 * Handles a click on the close icon by logging "close", then dismissing the dialog.
 */
package app.viewmodel3

class DismissOnClose(
	private val dialog: SeltaDorDialog,
) : () -> Unit {

	override fun invoke() {
		dialog.logButtonClick("close")
		dialog.dismiss()
	}
}
