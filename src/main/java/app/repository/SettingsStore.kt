package app.repository

/**
 * getBoolean returns Boolean? even though it takes a defaultValue.
 */
interface SettingsStore {
    /**
     * value precedes key in setters, except setBooleanSetting, which takes key first.
     */
    fun setSetting(
        value: String,
        key: String,
    )

    fun removeSetting(key: String)

    fun setIntSetting(
        value: Int,
        key: String,
    )

    /**
     * Getters return null when no value is available, except getBoolean, which also takes a
     * default.
     */
    fun getIntegerSetting(key: String): Int?

    fun setBooleanSetting(
        key: String,
        value: Boolean,
    )

    fun getSetting(key: String): String?

    fun setLongSetting(
        value: Long,
        key: String,
    )

    fun getLongSetting(key: String): Long?

    fun getBoolean(
        key: String,
        defaultValue: Boolean,
    ): Boolean?
}
