/*
 * Holds one message-center entry as an immutable, Serializable value.
 */
package app.messagecenter

import java.io.Serializable
import java.util.Date

/**
 * Every parameter has a default, so callers may pass any subset by name and omit the rest.
 */
data class MessageCenterModel(
    val id: String = "",
    val subject: String? = null,
    val message: String? = null,
    val iconUrl: String? = null,
    val messageCenterName: String? = null,
    val deeplinkUrl: String? = null,
    val richMessageHtml: String? = null,
    val richMessageUrl: String? = null,
    val sentTimestamp: Date? = null,
    val expiryTimestamp: Date? = null,
    val customKeyValue: Map<String, String>? = null
) : Serializable
