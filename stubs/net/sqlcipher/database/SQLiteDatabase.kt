// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), whose database engine is a native Android library
// that doesn't load on the JVM host (see README, "stubs/"). Only the members the app calls.
package net.sqlcipher.database

object SQLiteDatabase {
    /** The passphrase's characters as UTF-8 bytes, the key that SupportFactory is given. */
    @JvmStatic
    fun getBytes(data: CharArray): ByteArray = String(data).toByteArray(Charsets.UTF_8)
}
