/*
 * Keeps biometric login records in UsersAuthentication through Room, one row per cpf. Writes and
 * deletes run in blocking transactions through two statement adapters, and getAll returns a Flow
 * that reads every row again each time Room sees the table change.
 */
package storage.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.local.BiometricAuthDataLocal
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The UsersAuthentication table keyed by cpf. As in UserDao, the names are the callers' ones:
 * delete stores a record (AuthRepositoryImpl.insertRecord) and deleteAll removes them
 * (deleteRecord).
 */
class CardDaoImpl(
    private val __db: RoomDatabase
) : CardDao {

    /**
     * INSERT OR REPLACE means a second record with the same cpf overwrites the first instead of
     * failing.
     */
    private val __insertionAdapterOfBiometricAuthDataLocal: EntityInsertionAdapter<BiometricAuthDataLocal> =
        object : EntityInsertionAdapter<BiometricAuthDataLocal>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `UsersAuthentication` (`cpf`,`password`,`hasAnsweredBiometricRequest`) VALUES (?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, value: BiometricAuthDataLocal) {
                statement.bindString(1, value.cpf)
                statement.bindString(2, value.password)
                // SQLite has no boolean type, so the flag is stored as 1 or 0, and getAll reads
                // any nonzero value back as true.
                statement.bindLong(3, if (value.hasAnsweredBiometricRequest) 1L else 0L)
            }
        }

    /**
     * Rows are deleted by cpf alone, so the password and flag of the passed record have no effect
     * on which row is removed.
     */
    private val __deletionAdapterOfBiometricAuthDataLocal: EntityDeletionOrUpdateAdapter<BiometricAuthDataLocal> =
        object : EntityDeletionOrUpdateAdapter<BiometricAuthDataLocal>(__db) {
            override fun createQuery(): String = "DELETE FROM `UsersAuthentication` WHERE `cpf` = ?"

            override fun bind(statement: SupportSQLiteStatement, value: BiometricAuthDataLocal) {
                statement.bindString(1, value.cpf)
            }
        }

    override fun delete(setting: BiometricAuthDataLocal) {
        // This fails fast if the thread is inside a suspending Room transaction, where this
        // blocking write must not run.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfBiometricAuthDataLocal.insert(setting)
            // Without this mark, endTransaction rolls the write back, so an exception from insert
            // leaves the table unchanged.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteAll(vararg settings: BiometricAuthDataLocal) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // All records are deleted in one transaction, so several cpfs are either all removed
            // or, on an exception, none of them are.
            __deletionAdapterOfBiometricAuthDataLocal.handleMultiple(settings)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun getAll(): Flow<List<BiometricAuthDataLocal>> {
        // The query binds no arguments, which is why it is acquired with a count of 0.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM UsersAuthentication", 0)
        return CoroutinesRoom.createFlow(
            __db, false, arrayOf<String>("UsersAuthentication"),
            object : Callable<List<BiometricAuthDataLocal>> {
                override fun call(): List<BiometricAuthDataLocal> {
                    val _cursor: Cursor = __db.query(_statement)
                    try {
                        // Column indexes are looked up by name once per reload; if a column is
                        // missing, this throws before any row is read.
                        val _cursorIndexOfCpf: Int = getColumnIndexOrThrow(_cursor, "cpf")
                        val _cursorIndexOfPassword: Int = getColumnIndexOrThrow(_cursor, "password")
                        val _cursorIndexOfAnswered: Int =
                            getColumnIndexOrThrow(_cursor, "hasAnsweredBiometricRequest")
                        val _result = ArrayList<BiometricAuthDataLocal>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            _result.add(
                                BiometricAuthDataLocal(
                                    _cursor.getString(_cursorIndexOfCpf),
                                    _cursor.getString(_cursorIndexOfPassword),
                                    _cursor.getInt(_cursorIndexOfAnswered) != 0
                                )
                            )
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // The shared query object is held across every Flow reload and is released only
                // when this callable is finalized.
                protected fun finalize() {
                    _statement.release()
                }
            }
        )
    }
}
