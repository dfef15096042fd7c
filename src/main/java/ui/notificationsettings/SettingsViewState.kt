/*
 * Holds the screen's loading flag, error, sorted settings items and the bottom sheet in use; error
 * is a var so clearError can null it in place without copying the state.
 */
package ui.notificationsettings

import base.BaseViewState
import app.messagecenter.NotificationSettingsModel

data class NotificationCenterSettingsViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val items: List<NotificationSettingsModel> = emptyList(),
    val preferenceBottomSheet: NotificationSettingsSheet? = null,
) : BaseViewState(error, isLoading) {
    fun error(): Throwable? = error

    override fun loading(): Boolean = isLoading

    override fun clearError() {
        error = null
    }
}

/** The notification settings screen's state, under the name the screen uses. */
typealias SettingsViewState = NotificationCenterSettingsViewState
