/*
 * Holds notification opt-in state, with the dates kept as plain strings.
 */
package app.messagecenter

data class NotificationSettingsModel(
    val id: Int? = null,
    val dateOptIn: String? = null,
    val dateOptOut: String? = null,
    val enable: Boolean = false
)
