/*
 * Logs a close click, notifies any dismiss listener, then dismisses the sheet.
 */
package app.premium.sheet


internal class CloseAction(
    private val sheet: PremiumBottomSheet
) : Function0<Unit> {
    override fun invoke() {
        sheet.logButtonClick("close")
        sheet.onDismissListener?.invoke()
        sheet.dismiss()
    }
}
