// Stand-in for SQLCipher's open-helper factory (see SQLiteDatabase.kt here): it hands the database on to the platform's
// SQLite (androidx.sqlite's framework factory); the file is kept unencrypted, the passphrase is only held.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory(val passphrase: ByteArray) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
