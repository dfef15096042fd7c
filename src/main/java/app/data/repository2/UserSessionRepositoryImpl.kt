package app.data.repository2

import app.storage.EncryptedPrefs
import app.data.source.SessionLocalDataSource
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import notification.NotificationDataModel

/**
 * Stores session state in EncryptedPrefs, each value under its own fixed key: user, refresh, web
 * and guest tokens, the token expiry, notification routing data, and several flags. Token getters
 * turn a missing value into an empty string. Nullable booleans and dates are written as false or
 * 0. The two clear methods remove different sets of keys, so callers choose how much state is
 * wiped.
 */
class UserSessionRepositoryImpl(val preferencesHelper: EncryptedPrefs) : SessionLocalDataSource {

    /**
     * A missing token reads as "", so "no token" and an empty token look the same to callers.
     */
    override fun getApiUserToken(): String = preferencesHelper.readString(API_USER_TOKEN).orEmpty()

    /**
     * Null is passed straight to writeString; the getter then reports it as "".
     */
    override fun setApiUserToken(token: String?) =
        preferencesHelper.writeString(API_USER_TOKEN, token)

    override fun getApiUserRefreshToken(): String =
        preferencesHelper.readString(API_USER_REFRESH_TOKEN).orEmpty()

    override fun setApiUserRefreshToken(token: String?) =
        preferencesHelper.writeString(API_USER_REFRESH_TOKEN, token)

    /**
     * A stored value of 0 means there is no expiry, so null is returned; any other value becomes a
     * Date at that many epoch milliseconds. For example, 5000 gives Date(5000). An expiry that
     * really is at epoch 0 therefore also reads back as null.
     */
    override fun getApiUserTokenExpiration(): Date? {
        return if (preferencesHelper.readLong(API_USER_TOKEN_EXPIRATION) == 0L) null else Date(
            preferencesHelper.readLong(
                API_USER_TOKEN_EXPIRATION
            )
        )
    }

    override fun setApiUserTokenExpiration(date: Date?) {
        // Writing 0 for a null date lets the getter above return null again, so null survives the
        // round trip.
        val time = date?.time ?: 0
        preferencesHelper.writeLong(time, API_USER_TOKEN_EXPIRATION)
    }

    override fun getWebUserAccessToken(): String =
        preferencesHelper.readString(API_USER_WEB_ACCESS_TOKEN).orEmpty()

    override fun setWebUserAccessToken(token: String?) =
        preferencesHelper.writeString(API_USER_WEB_ACCESS_TOKEN, token)

    override fun getGuestToken(): String =
        preferencesHelper.readString(API_USER_GUEST_TOKEN).orEmpty()

    override fun setGuestToken(token: String?) =
        preferencesHelper.writeString(API_USER_GUEST_TOKEN, token)

    /**
     * All three values are read once, when this is called. The flow then emits that single
     * snapshot and never reflects later writes. They are passed positionally as destination,
     * fragment and value.
     */
    override fun getNotificationData(): Flow<NotificationDataModel> {
        val fragment = preferencesHelper.readInt(API_NOTIFICATION_DEFAULT_FRAGMENT)
        val destination = preferencesHelper.readInt(API_NOTIFICATION_DESTINATION)
        val value = preferencesHelper.readString(API_NOTIFICATION_ARGUMENT_VALUE)

        return flowOf(
            NotificationDataModel(
                destination,
                fragment,
                value
            )
        )
    }

    /**
     * writeInt takes the value first and the key second, while writeString takes the key first.
     */
    override fun saveNotificationData(notificationData: NotificationDataModel) {
        preferencesHelper.writeInt(
            notificationData.defaultFragmentId,
            API_NOTIFICATION_DEFAULT_FRAGMENT
        )
        preferencesHelper.writeInt(notificationData.destinationUri, API_NOTIFICATION_DESTINATION)
        preferencesHelper.writeString(
            API_NOTIFICATION_ARGUMENT_VALUE,
            notificationData.argumentValue
        )
    }

    /**
     * Only the destination and default fragment keys are removed. The argument value stays stored
     * and still shows up in later getNotificationData snapshots.
     */
    override fun clearNotificationData() {
        preferencesHelper.removeKey(API_NOTIFICATION_DESTINATION)
        preferencesHelper.removeKey(API_NOTIFICATION_DEFAULT_FRAGMENT)
    }

    /**
     * Null is stored as false, so a cleared or unknown state reads as not registered.
     */
    override fun setDeviceRegistered(isDeviceRegistered: Boolean?) {
        preferencesHelper.writeBoolean(IS_DEVICE_REGISTERED, isDeviceRegistered ?: false)
    }

    override fun isDeviceRegistered() = preferencesHelper.readBoolean(IS_DEVICE_REGISTERED, false)

    /**
     * Removes the user, client, refresh and web tokens, the expiry, the ecommerce login flag and
     * the online purchase permission. It leaves the guest token and LIVE_LAST_PRIZE_DRAW_COMPETING
     * in place.
     */
    override fun clearUserSession() {
        preferencesHelper.removeKey(API_USER_TOKEN)
        preferencesHelper.removeKey(API_CLIENT_TOKEN)
        preferencesHelper.removeKey(API_USER_REFRESH_TOKEN)
        preferencesHelper.removeKey(API_USER_TOKEN_EXPIRATION)
        preferencesHelper.removeKey(API_USER_WEB_ACCESS_TOKEN)
        preferencesHelper.removeKey(USER_WAS_LOGGED_ON_ECOMMERCE)
        preferencesHelper.removeKey(API_USER_ONLINE_PURCHASE_PERMISSION)
    }

    /**
     * Removes the same keys as clearUserSession, plus the guest token and
     * LIVE_LAST_PRIZE_DRAW_COMPETING. Neither method touches device registration, the card
     * password flag, notification data or the Facebook URL.
     */
    override fun clearAllSession() {
        preferencesHelper.removeKey(API_USER_TOKEN)
        preferencesHelper.removeKey(API_CLIENT_TOKEN)
        preferencesHelper.removeKey(API_USER_REFRESH_TOKEN)
        preferencesHelper.removeKey(API_USER_GUEST_TOKEN)
        preferencesHelper.removeKey(API_USER_TOKEN_EXPIRATION)
        preferencesHelper.removeKey(API_USER_WEB_ACCESS_TOKEN)
        preferencesHelper.removeKey(USER_WAS_LOGGED_ON_ECOMMERCE)
        preferencesHelper.removeKey(LIVE_LAST_PRIZE_DRAW_COMPETING)
        preferencesHelper.removeKey(API_USER_ONLINE_PURCHASE_PERMISSION)
    }

    override fun setHasCardPassword(value: Boolean?) {
        // Null is stored as false, just as in setDeviceRegistered.
        preferencesHelper.writeBoolean(HAS_CARD_PASSWORD, value ?: false)
    }

    override fun hasCardPassword() = preferencesHelper.readBoolean(HAS_CARD_PASSWORD, false)

    override fun getUrlFromFacebookPost(): Flow<String> =
        flowOf(preferencesHelper.readString(URL_FROM_FACEBOOK_POST).orEmpty())

    override fun clearFacebookUrl() {
        preferencesHelper.removeKey(URL_FROM_FACEBOOK_POST)
    }

    override fun saveFacebookUrl(url: String) {
        preferencesHelper.writeString(URL_FROM_FACEBOOK_POST, url)
    }

    override fun setOnlinePurchasePermission(value: Boolean) {
        // This class never reads the permission back, but both clear methods remove it.
        preferencesHelper.writeBoolean(API_USER_ONLINE_PURCHASE_PERMISSION, value)
    }

    /**
     * The internal keys can be seen by other code in the module; the private ones are used only
     * here. Every value is an on-disk key name, so changing one orphans data stored under the old
     * name.
     */
    companion object {
        internal const val API_USER_TOKEN = "br.com.garnovel.data.repository.apiUserToken"
        internal const val API_CLIENT_TOKEN = "br.com.garnovel.data.repository.apiClientToken"
        internal const val API_USER_ONLINE_PURCHASE_PERMISSION =
            "br.com.garnovel.data.repository.apiUserOnlinePurchasePermission"
        internal const val API_USER_REFRESH_TOKEN =
            "br.com.garnovel.data.repository.apiUserRefreshToken"
        internal const val API_USER_TOKEN_EXPIRATION =
            "br.com.garnovel.data.repository.apiUserTokenExpiration"
        internal const val API_USER_GUEST_TOKEN =
            "br.com.garnovel.data.repository.apiGuestToken"
        internal const val API_USER_WEB_ACCESS_TOKEN =
            "br.com.garnovel.data.repository.apiWebUserAccessToken"

        private const val API_NOTIFICATION_DESTINATION =
            "br.com.garnovel.data.repository.apiNotificationDestinationReceived"
        private const val API_NOTIFICATION_ARGUMENT_VALUE =
            "br.com.garnovel.data.repository.apiNotificationArgumentValue"
        private const val API_NOTIFICATION_DEFAULT_FRAGMENT =
            "br.com.garnovel.data.repository.apiNotificationDefaultFragment"

        private const val IS_DEVICE_REGISTERED =
            "br.com.garnovel.data.repository.isDeviceRegistered"

        private const val HAS_CARD_PASSWORD =
            "br.com.garnovel.data.repository.hasCardPassword"

        private const val URL_FROM_FACEBOOK_POST =
            "br.com.garnovel.data.repository.UrlFromFacebookPost"

        private const val USER_WAS_LOGGED_ON_ECOMMERCE =
            "br.com.garnovel.UserWasLoggedOnEcommerce"

        private const val LIVE_LAST_PRIZE_DRAW_COMPETING =
            "br.com.garnovel.LiveLastZenreRixCompeting"

    }
}
