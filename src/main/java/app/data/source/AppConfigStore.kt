package app.data.source

/** The device id and captcha token that the API calls send. */
interface AppConfigStore {
    fun getApiDeviceId(): String
    fun setApiDeviceId(deviceId: String)
    fun getCaptchaToken(): String
    fun setCaptchaToken(captchaToken: String)
}
