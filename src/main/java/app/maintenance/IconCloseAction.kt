/*
 * Logs a close click on the receiving sheet, then dismisses it.
 */
package app.maintenance

internal val IconCloseAction: MaintenanceBottomSheet.() -> Unit = {
    logButtonClick("close")
    dismiss()
}
