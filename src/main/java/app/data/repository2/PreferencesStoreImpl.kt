/*
 * Exposes EncryptedPrefs as a key/value CardDataSource by passing strings, longs, ints and
 * booleans straight through to the helper. The updated config keys set is the exception. It goes
 * to the underlying SharedPreferences directly, under a Base64-encoded form of a fixed name. Both
 * its getter and setter build that key the same way, so the two must stay in step.
 */
package app.data.repository2

import android.util.Base64
import app.storage.EncryptedPrefs
import app.data.source.CardDataSource

class PreferencesStoreImpl(val preferencesHelper: EncryptedPrefs) : CardDataSource {

    override fun putString(key: String, value: String) {
        preferencesHelper.writeString(key, value)
    }

    /**
     * Note the argument order: value comes first and key second, the same order that writeLong and
     * writeInt take, unlike putString and putBoolean.
     */
    override fun putLong(value: Long, key: String) {
        preferencesHelper.writeLong(value, key)
    }

    override fun getUpdatedConfigKeys(): Set<String>? {
        // The stored preference key is Base64-encoded; a failed encoding yields a null key
        val encodedKey = try {
            Base64.encodeToString("updated_config_keys".toByteArray(), Base64.NO_WRAP)
        } catch (e: AssertionError) {
            null
        }
        // When nothing is stored under the key, the default empty set is returned instead of null.
        return preferencesHelper.preferences.getStringSet(encodedKey, setOf())
    }

    override fun putInt(value: Int, key: String) {
        preferencesHelper.writeInt(value, key)
    }

    override fun remove(key: String) {
        preferencesHelper.removeKey(key)
    }

    override fun getBoolean(key: String, default: Boolean): Boolean =
        preferencesHelper.readBoolean(key, default)

    override fun putBoolean(key: String, value: Boolean) {
        preferencesHelper.writeBoolean(key, value)
    }

    /**
     * The set is written with apply(), which commits asynchronously. A read right afterwards still
     * sees the new value in memory.
     */
    override fun setUpdatedConfigKeys(keys: Set<String>) {
        preferencesHelper.preferences.edit().also {
            // The stored preference key is Base64-encoded; a failed encoding yields a null key
            val encodedKey = try {
                Base64.encodeToString("updated_config_keys".toByteArray(), Base64.NO_WRAP)
            } catch (e: AssertionError) {
                null
            }
            it.putStringSet(encodedKey, keys)
            it.apply()
        }
    }

    override fun getString(key: String) = preferencesHelper.readString(key)

    override fun getLong(key: String): Long = preferencesHelper.readLong(key)

    override fun getInt(key: String) = preferencesHelper.readInt(key)}
