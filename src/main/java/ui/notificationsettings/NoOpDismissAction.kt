/*
 * Default dismiss callback that does nothing until the sheet's onDismissed is replaced.
 */
package ui.notificationsettings

object NoOpDismissAction : () -> Unit {
    override fun invoke() = Unit
}
