/*
 * Wraps a SharedPreferences store that is encrypted with an AES256-GCM master key from the Android
 * keystore, falling back to a plain private store of the same name when building the encrypted one
 * throws. Every accessor Base64-encodes the key name before lookup. String values are also
 * Base64-encoded on write and decoded on read, while booleans and numbers are stored as they are.
 * Writes use apply, so they reach disk asynchronously.
 */
package app.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.Arrays
import javax.crypto.KeyGenerator

class EncryptedPrefs(context: Application) {
    val preferences: SharedPreferences

    init {
        // Any exception from the encrypted path, including a failed spec check below, is caught
        // here and replaced by an unencrypted private file under the same name.
        preferences = try {
            createEncryptedPrefs(context)
        } catch (e: Exception) {
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun createEncryptedPrefs(application: Application): SharedPreferences {

        // Validate the AES256-GCM spec.
        val keyGenParameterSpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
        // Each require throws IllegalArgumentException when the spec differs from what is
        // expected, which sends construction to the plain fallback store.
        require(keyGenParameterSpec.keySize == 256) {
            "invalid key size, want 256 bits got " + keyGenParameterSpec.keySize + " bits"
        }
        require(
            Arrays.equals(
                keyGenParameterSpec.blockModes,
                arrayOf(KeyProperties.BLOCK_MODE_GCM)
            )
        ) { "invalid block mode, want GCM got " + Arrays.toString(keyGenParameterSpec.blockModes) }
        val expectedPurposes: Int = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        require(keyGenParameterSpec.purposes == expectedPurposes) {
            ("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + keyGenParameterSpec.purposes)
        }
        require(
            Arrays.equals(
                keyGenParameterSpec.encryptionPaddings,
                arrayOf(KeyProperties.ENCRYPTION_PADDING_NONE)
            )
        ) { "invalid padding mode, want NoPadding got " + Arrays.toString(keyGenParameterSpec.encryptionPaddings) }
        // Keys bound to user authentication must allow a validity window of at least one second.
        if (keyGenParameterSpec.isUserAuthenticationRequired) {
            require(keyGenParameterSpec.userAuthenticationValidityDurationSeconds >= 1) { "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)" }
        }

        // Create keyUri from KeyID
        val keyUri = "android-keystore://" + keyGenParameterSpec.keystoreAlias

        // Get the AES256-GCM key.
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        // AndroidKeyStore is loaded with a null parameter because it takes no password or input
        // stream.
        keyStore.load(null)
        // The master key is generated only when its alias is absent, so later runs reuse the same
        // key.
        if (!keyStore.containsAlias(keyGenParameterSpec.keystoreAlias)) {
            val keyGenerator: KeyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            )
            keyGenerator.init(keyGenParameterSpec)
            keyGenerator.generateKey()
        }

        // Names are encrypted deterministically (AES256-SIV), so an entry can be found again by
        // name; values use randomized AES256-GCM, so equal values need not encrypt alike. Each
        // keyset is kept under its own alias (KEY_KEYSET_ALIAS, VALUE_KEYSET_ALIAS) and wrapped by
        // the keystore key above.
        return EncryptedSharedPreferences.create(
            PREF_NAME,
            keyGenParameterSpec.keystoreAlias,
            application,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun removeKey(key: String) {
        val editor = preferences.edit()
        // Entries live under the Base64 form of their name, so removal must encode the name
        // exactly as the writers do.
        editor.remove(key.toBase64())
        editor.apply()
    }

    fun readBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key.toBase64(), defaultValue)
    }

    fun readString(key: String): String? {
        // Stored strings are Base64 text, so a value that fails to decode reads back as null
        // instead of throwing; for example, a stored "aGk=" reads back as "hi".
        val encrypted = preferences.getString(key.toBase64(), null)
        return if (encrypted != null) {
            try {
                String(Base64.decode(encrypted, Base64.NO_WRAP), Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            null
        }
    }

    fun readInt(key: String): Int {
        // A missing key reads as 0, which cannot be told apart from a stored 0; readLong behaves
        // the same way.
        return preferences.getInt(key.toBase64(), 0)
    }

    fun readLong(key: String): Long {
        return preferences.getLong(key.toBase64(), 0)
    }

    fun writeBoolean(key: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key.toBase64(), value)
        editor.apply()
    }

    /**
     * Unlike writeBoolean and writeString, this method takes the value before the key, and
     * writeLong follows the same order.
     */
    fun writeInt(value: Int, key: String) {
        val editor = preferences.edit()
        editor.putInt(key.toBase64(), value)
        editor.apply()
    }

    fun writeLong(value: Long, key: String) {
        val editor = preferences.edit()
        editor.putLong(key.toBase64(), value)
        editor.apply()
    }

    fun writeString(key: String, value: String?) {
        val editor = preferences.edit()
        // A null value stays null, which SharedPreferences treats as removing the entry.
        editor.putString(key.toBase64(), value?.toBase64())
        editor.apply()
    }

    companion object {
        private const val PREF_NAME = "br.com.garnovel.data_local.datasource.PreferencesHelper"
        private const val KEY_KEYSET_ALIAS =
            "__androidx_security_crypto_encrypted_prefs_key_keyset__"
        private const val VALUE_KEYSET_ALIAS =
            "__androidx_security_crypto_encrypted_prefs_value_keyset__"

        /**
         * Encodes the UTF-8 bytes without line breaks, so "hi" becomes "aGk="; the result is null
         * only if the encoder throws AssertionError.
         */
        private fun String.toBase64(): String? {
            return try {
                Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            } catch (e: AssertionError) {
                null
            }
        }
    }
}
