/*
 * Keeps the API device id and the captcha token in EncryptedPrefs, each under its own fixed key.
 * Reads turn a missing value into an empty string, so callers never see null.
 */
package app.data.repository2

import app.storage.EncryptedPrefs
import app.data.source.AppConfigStore

class DeviceCaptchaRepositoryImpl(
    val preferencesHelper: EncryptedPrefs
) : AppConfigStore {

    /**
     * An id that was never written reads back as an empty string, so callers must treat "" as no
     * id.
     */
    override fun getApiDeviceId(): String = preferencesHelper.readString(API_DEVICE_ID).orEmpty()

    override fun setApiDeviceId(deviceId: String) =
        preferencesHelper.writeString(API_DEVICE_ID, deviceId)

    override fun getCaptchaToken(): String =
        preferencesHelper.readString(CAPTCHA_TOKEN).orEmpty()

    override fun setCaptchaToken(captchaToken: String) =
        preferencesHelper.writeString(CAPTCHA_TOKEN, captchaToken)

    /**
     * These values are the on-disk key names; renaming one makes values already stored under the
     * old name unreachable.
     */
    companion object {
        internal const val API_DEVICE_ID = "br.com.garnovel.data.repository.apiDeviceId"
        internal const val CAPTCHA_TOKEN = "br.com.garnovel.data.repository.captchaToken"
    }
}
