/*
 * Key-value settings with nullable typed getters, typed putters, and removal by key.
 */
package app.repository

interface SettingsStore {
    fun getLong(key: String) : Long?

    fun putInt(value: Int, key: String)

    /**
     * value comes before key here and in putInt, while putBoolean and putString take key first.
     */
    fun putLong(value: Long, key: String)

    fun putBoolean(key: String, value: Boolean)

    fun getInteger(key: String) : Int?

    fun getString(key: String) : String?

    fun putString(key: String, value: String)

    fun removeSetting(key: String)

    /**
     * Returns Boolean? even though a defaultValue is passed.
     */
    fun getBoolean(
        key: String,
        defaultValue: Boolean,
    ): Boolean?
}
