/*
 * Click handler that logs a "close" tap, then dismisses the dialog.
 */
package passwordinfo

class CloseAction(private val owner: PasswordMoreInfoDialog) : () -> Unit {
	override fun invoke() {
		owner.logButtonClick("close")
		owner.dismiss()
	}
}
