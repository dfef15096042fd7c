/*
 * Click handler that logs a "close" button event, then dismisses the dialog.
 */
package app.viewmodel3

import kotlin.Unit

internal class CloseClickAction(
	private val dialog: PixPaymentDialog
) : () -> Unit {

	override fun invoke() {
		dialog.logButtonClick("close")
		dialog.dismiss()
	}
}
