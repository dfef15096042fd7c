/*
 * Declares synchronous configuration reads (timestamps, enabled flags, header values and chat
 * URLs) plus tag updates that take an optional ErrorReporter.
 */
package app.repository

import app.format.ErrorReporter

interface AppConfigSource {
    fun getTimestamp(key: String): Long

    /**
     * Reports a Boolean outcome, unlike setTags, which returns nothing; the ErrorReporter may be
     * null.
     */
    fun syncTags(flagKeys: List<String>, errorReporter: ErrorReporter?): Boolean

    fun isKeyEnabled(key: String): Boolean

    fun setTags(flagKeys: List<String>, errorReporter: ErrorReporter?)

    fun waitForWrites()

    fun getHeaderValue(key: AppConfigSource.HeaderKey): String

    fun getChatUrl(key: ChatUrlKey): String

    /**
     * Each constant's key string equals its own name, for example HOME_URL.key is "HOME_URL".
     */
    enum class HeaderKey(val key: String) {
        HOME_URL("HOME_URL"),
        UTM_SOURCE("UTM_SOURCE"),
        USER_AGENT("USER_AGENT"),
        CARD_REDIRECT("CARD_REDIRECT"),
        HELP_REDIRECT("HELP_REDIRECT"),
        LOGIN_REDIRECT("LOGIN_REDIRECT"),
        MY_ACCOUNT_REDIRECT("MY_ACCOUNT_REDIRECT"),
        MY_ORDERS_REDIRECT("MY_ORDERS_REDIRECT"),
    }

    /**
     * Shares the USER_AGENT and CARD_REDIRECT names with HeaderKey, but getChatUrl accepts only
     * this type, so callers must take the constant from this enum.
     */
    enum class ChatUrlKey(val key: String) {
        HOME_CHAT_BOT_URL("HOME_CHAT_BOT_URL"),
        HOME_CHAT_SAC_URL("HOME_CHAT_SAC_URL"),
        USER_AGENT("USER_AGENT"),
        CARD_REDIRECT("CARD_REDIRECT"),
        ECOMMERCE_REDIRECT("ECOMMERCE_REDIRECT"),
    }
}
