/*
 * Default deactivate callback that does nothing until the sheet's onDeactivate is replaced.
 */
package ui.notificationsettings

object NoOpDeactivateAction : () -> Unit {
    override fun invoke() = Unit
}
