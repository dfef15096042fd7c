/*
 * Close handler that logs a "close" click, then dismisses the sheet.
 */
package ui.notificationsettings

class CloseClickAction(private val sheet: NotificationSettingsSheet) : () -> Unit {
    override fun invoke() {
        sheet.logButtonClick("close")
        sheet.dismiss()
    }
}
