/*
 * Typed reads and writes by string key, plus a set of updated config keys; putLong and putInt take
 * the value before the key, unlike putString and putBoolean.
 */
package app.data.source

/** Plain key-value settings kept on the device. */
interface CardDataSource {
    fun putString(key: String, value: String)
    fun putLong(value: Long, key: String)
    fun getUpdatedConfigKeys(): Set<String>?
    fun putInt(value: Int, key: String)
    fun remove(key: String)
    fun getBoolean(key: String, default: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun setUpdatedConfigKeys(keys: Set<String>)
    fun getString(key: String): String?
    fun getLong(key: String): Long
    fun getInt(key: String): Int
}
