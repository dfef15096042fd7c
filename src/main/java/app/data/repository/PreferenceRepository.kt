/*
 * Implements SettingsStore as a key-value pass-through to CardDataSource, where every read and
 * write goes straight to the data source. Reads return nullable values, so a missing key surfaces
 * as null rather than as a default.
 */
package app.data.repository

import app.data.source.CardDataSource
import app.repository.SettingsStore

class PreferenceRepository(
    private val dataSource: CardDataSource
) : SettingsStore {
    override fun getLong(key: String) : Long? {
        return dataSource.getLong(key)
    }

    /**
     * Unlike putBoolean and putString, this takes the value before the key, matching the data
     * source's parameter order.
     */
    override fun putInt(value: Int, key: String) {
        dataSource.putInt(value, key)
    }

    override fun putLong(value: Long, key: String) {
        dataSource.putLong(value, key)
    }

    override fun removeSetting(key: String) {
        dataSource.remove(key)
    }

    override fun putBoolean(key: String, value: Boolean) {
        dataSource.putBoolean(key, value)
    }

    override fun getInteger(key: String) : Int? {
        return dataSource.getInt(key)
    }

    override fun getString(key: String) : String? {
        return dataSource.getString(key)
    }

    /**
     * The default is handed to the data source, yet the result stays nullable, so callers must
     * still handle null.
     */
    override fun getBoolean(key: String, defaultValue: Boolean) : Boolean? {
        return dataSource.getBoolean(key, defaultValue)
    }

    override fun putString(key: String, value: String) {
        dataSource.putString(key, value)
    }
}
