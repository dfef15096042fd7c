/*
 * Adapts a no-argument click into a HideMessageCenter action sent to onDismiss.
 */
package br.com.garnovel.feature_my_account.notification_center

internal class DismissAction(
    private val onDismiss: (NotificationCenterAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss(NotificationCenterAction.HideMessageCenter)
    }
}
