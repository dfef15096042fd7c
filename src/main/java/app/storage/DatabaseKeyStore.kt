package app.storage

import android.app.Application
import android.content.Context
import android.util.Base64
import app.storage.model.Session
import com.google.gson.Gson
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Holds the key of the encrypted database. A new random key is encrypted with a secret derived
 * from the passphrase and kept in the "database" preferences under "key", so the same key can be
 * recovered on the next start.
 */
class DatabaseKeyStore(application: Application) {

    val context: Context = application.applicationContext

    var keyBytes: ByteArray? = null

    /**
     * The key handed to SQLCipher; null until a key was saved or recovered.
     */
    var dbCharKey: String? = null

    /**
     * Forgets the key in memory and in the preferences.
     */
    fun reset() {
        keyBytes = null
        dbCharKey = null
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(PREFS_KEY).apply()
    }

    /**
     * Creates a random key, stores it encrypted with the passphrase and makes it the current key.
     */
    fun saveKey(passphrase: CharArray) {
        val random = SecureRandom()
        val newKey = ByteArray(KEY_LENGTH_BYTES).also { random.nextBytes(it) }
        val salt = ByteArray(KEY_LENGTH_BYTES).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, deriveSecret(salt, passphrase))
        val session = Session(
            cipherText = Base64.encodeToString(cipher.doFinal(newKey), Base64.DEFAULT),
            iv = Base64.encodeToString(cipher.iv, Base64.DEFAULT),
            salt = Base64.encodeToString(salt, Base64.DEFAULT)
        )
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(PREFS_KEY, Gson().toJson(session))
            .apply()
        keyBytes = newKey
        dbCharKey = deriveKey(newKey)
    }

    /**
     * The key bytes as the hexadecimal text SQLCipher is given.
     */
    fun deriveKey(keyBytes: ByteArray): String =
        keyBytes.joinToString(separator = "") { "%02x".format(it) }

    companion object {
        private const val PREFS_NAME = "database"
        private const val PREFS_KEY = "key"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val KEY_LENGTH_BYTES = 32
        private const val ITERATIONS = 10000

        /**
         * The AES key that encrypts the database key, derived from the passphrase and salt.
         */
        fun deriveSecret(salt: ByteArray, passphrase: CharArray): SecretKey {
            val spec = PBEKeySpec(passphrase, salt, ITERATIONS, KEY_LENGTH_BYTES * 8)
            val encoded = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
            return SecretKeySpec(encoded, "AES")
        }
    }
}
