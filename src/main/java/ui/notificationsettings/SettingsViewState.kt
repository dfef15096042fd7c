package ui.notificationsettings

import app.base.BaseViewState
import app.messagecenter.NotificationSettingsModel

data class NotificationCenterSettingsViewState(
    val isLoading: Boolean = false,
    private var error: Throwable? = null,
    val items: List<NotificationSettingsModel> = emptyList(),
    val preferenceBottomSheet: NotificationSettingsSheet? = null,
) : BaseViewState(error, isLoading) {
    /**
     * Reads this class's own field, so clearError takes effect here.
     */
    override fun error(): Throwable? = error

    override fun loading(): Boolean = isLoading

    override fun clearError() {
        // The value stays null until a copy sets an error again.
        error = null
    }
}
