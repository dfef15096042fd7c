/*
 * State rendered by the notification center; messages holds one list per day, and dispatch only
 * ever sets show and hasScroll to false.
 */
package br.com.garnovel.feature_my_account.notification_center

import app.messagecenter.MessageCenterModel
import viewstate.BaseViewState

data class NotificationCenterHomeViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val messages: List<List<MessageCenterModel>> = emptyList(),
    val show: Boolean = true,
    val hasScroll: Boolean = true,
    val saveUrlError: Throwable? = null
) : BaseViewState(error, isLoading) {
    /**
     * Mutates this instance instead of producing a copy.
     */
    override fun clearError() {
        error = null
    }
}
