/*
 * Logs a close click on the owning sheet, then dismisses it.
 */
package app.listpicker

class CloseClickAction(
    private val owner: ListPickerBottomSheet,
) : () -> Unit {

    override fun invoke() {
        owner.logButtonClick("close")
        owner.dismiss()
    }
}
