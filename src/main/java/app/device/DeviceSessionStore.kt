package app.device

import android.app.Application
import android.content.Context
import app.data.repository2.DeviceCaptchaRepositoryImpl
import app.storage.EncryptedPrefs

/**
 * The device's session with the API as the app keeps it: the API device id and the captcha token
 * in encrypted preferences (see [DeviceCaptchaRepositoryImpl]).
 */
class DeviceSessionStore(context: Context) {
    private val preferences = EncryptedPrefs(context.applicationContext as Application)

    /**
     * Forgets the stored device id and captcha token, so the next access registers the device anew.
     */
    fun clear() {
        preferences.removeKey(DeviceCaptchaRepositoryImpl.API_DEVICE_ID)
        preferences.removeKey(DeviceCaptchaRepositoryImpl.CAPTCHA_TOKEN)
    }
}
