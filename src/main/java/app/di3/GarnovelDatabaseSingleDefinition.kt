/*
 * Builds the single encrypted Room database after making sure DatabaseKeyStore holds a database
 * key. When no key is held, the JSON entry "key" in the "database" preferences is parsed into a
 * Session. Its Base64 fields are then decoded, and AES/GCM with a secret derived from the
 * passphrase decrypts the stored key bytes. Any failure on that path resets the store and calls
 * saveKey with the passphrase, and it deletes the old database file when an entry existed. The
 * resulting dbCharKey is turned into SQLCipher bytes for SupportFactory.
 */
package app.di3

import android.content.Context
import androidx.room.Room
import app.storage.DatabaseKeyStore
import app.storage.ModelTypeToken
import app.storage.model.Session
import br.com.garnovel.data_local.database.GarnovelDatabase
import com.google.gson.Gson
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val GarnovelDatabaseSingleDefinition = module {
    single<GarnovelDatabase> {
        val builder = Room.databaseBuilder(androidContext(), GarnovelDatabase::class.java, "user-database")
        val application = androidApplication()
        val databaseKeyStore = DatabaseKeyStore(application)
        val passphrase = "DATABASE_PASSCODE_PLACEHOLDER".toCharArray()

        // The recovery path runs only while dbCharKey is null; a key already held by the store is
        // used directly.
        if (databaseKeyStore.dbCharKey == null) {
            val context = databaseKeyStore.context
            val prefs = context.getSharedPreferences("database", Context.MODE_PRIVATE)
            val storedJson = prefs.getString("key", null)

            var storedWrapper: Session? = null
            // A missing or blank entry and unparsable JSON all leave storedWrapper null. That case
            // is handled like a first run, except that an existing file is deleted if an entry was present.
            if (storedJson != null && !storedJson.isBlank()) {
                try {
                    val gson = Gson()
                    storedWrapper = gson.fromJson(storedJson, ModelTypeToken().type)
                } catch (e: Exception) {
                    // storedWrapper permanece null
                }
            }

            if (storedWrapper == null) {
                if (storedJson != null) {
                    context.deleteDatabase("user-database")
                }
                // Order matters here: the store is reset first, then saveKey is called with the
                // passphrase.
                databaseKeyStore.reset()
                databaseKeyStore.saveKey(passphrase)
            } else {
                var keyBytes: ByteArray? = null
                try {
                    // The three Base64 decodes, the key derivation and the decryption share one
                    // try, so an exception in any of them leaves keyBytes null.
                    val ciphertext = android.util.Base64.decode(storedWrapper.cipherText, android.util.Base64.DEFAULT)
                    val iv = android.util.Base64.decode(storedWrapper.iv, android.util.Base64.DEFAULT)
                    val salt = android.util.Base64.decode(storedWrapper.salt, android.util.Base64.DEFAULT)
                    val encryptionKey = DatabaseKeyStore.deriveSecret(salt, passphrase)
                    // GCM checks its authentication tag in doFinal, so a wrong derived secret or
                    // altered ciphertext throws instead of returning wrong bytes.
                    val decryptCipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
                    val ivSpec = javax.crypto.spec.IvParameterSpec(iv)
                    decryptCipher.init(javax.crypto.Cipher.DECRYPT_MODE, encryptionKey, ivSpec)
                    keyBytes = decryptCipher.doFinal(ciphertext)
                } catch (e: Exception) {
                    // keyBytes permanece null
                }

                // On success the raw bytes are kept and the char key is derived from them. On
                // failure the stored key counts as lost: the file it encrypted is deleted and
                // setup starts over as on a first run.
                if (keyBytes != null) {
                    databaseKeyStore.keyBytes = keyBytes
                    databaseKeyStore.dbCharKey = databaseKeyStore.deriveKey(keyBytes)
                } else {
                    context.deleteDatabase("user-database")
                    databaseKeyStore.reset()
                    databaseKeyStore.saveKey(passphrase)
                }
            }
        }

        // If dbCharKey is still null at this point, building stops with
        // UninitializedPropertyAccessException instead of opening the database.
        val secret = (databaseKeyStore.dbCharKey
            ?: throw UninitializedPropertyAccessException("lateinit property dbCharKey has not been initialized"))
            .toCharArray()
        // getBytes converts the char key into the byte form that SupportFactory takes as the
        // SQLCipher passphrase.
        val bytes = SQLiteDatabase.getBytes(secret)
        val factory = SupportFactory(bytes)

        // fallbackToDestructiveMigration makes Room drop and recreate the tables when no migration
        // path exists for a version change, so stored rows are lost.
        builder
            .openHelperFactory(factory)
            .fallbackToDestructiveMigration()
            .build()
    }
}
