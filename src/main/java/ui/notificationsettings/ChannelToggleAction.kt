/*
 * Confirm action that sends PutSettings for channel with the inverse of enabled, so true is sent
 * as false.
 */
package ui.notificationsettings

class ChannelToggleAction(
    private val channel: Int,
    private val onToggle: (SettingsAction) -> Unit,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        onToggle(SettingsAction.PutSettings(channel, !enabled))
    }
}
