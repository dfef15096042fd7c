package app.config

import app.repository.SettingsStore

/**
 * Keeps app-wide values that later requests need, in the settings store.
 */
class AppConfigStore(
    private val settingsStore: SettingsStore
) {

    fun saveRecaptchaToken(token: String) {
        settingsStore.setSetting(token, KEY_RECAPTCHA_TOKEN)
    }

    private companion object {
        const val KEY_RECAPTCHA_TOKEN = "recaptcha_token"
    }
}
