package app.data.source

import kotlinx.coroutines.flow.Flow
import notification.NotificationDataModel
import java.util.Date

/**
 * The session kept on the device: API and web tokens, the pending notification, the device and
 * card password flags and the link a Facebook post opened the app with.
 */
interface SessionLocalDataSource {
    fun getApiUserToken(): String
    fun setApiUserToken(token: String?)
    fun getApiUserRefreshToken(): String
    fun setApiUserRefreshToken(token: String?)
    fun getApiUserTokenExpiration(): Date?
    fun setApiUserTokenExpiration(date: Date?)
    fun getWebUserAccessToken(): String
    fun setWebUserAccessToken(token: String?)
    fun getGuestToken(): String
    fun setGuestToken(token: String?)
    fun getNotificationData(): Flow<NotificationDataModel>
    fun saveNotificationData(notificationData: NotificationDataModel)
    fun clearNotificationData()
    fun setDeviceRegistered(isDeviceRegistered: Boolean?)
    fun isDeviceRegistered(): Boolean
    fun clearUserSession()
    fun clearAllSession()
    fun setHasCardPassword(value: Boolean?)
    fun hasCardPassword(): Boolean
    fun getUrlFromFacebookPost(): Flow<String>
    fun clearFacebookUrl()
    fun saveFacebookUrl(url: String)
    fun setOnlinePurchasePermission(value: Boolean)
}
