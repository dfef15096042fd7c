/*
 * Keeps FeatureToggle rows through Room. Insert and delete each handle one record in a blocking
 * transaction through its own statement adapter, and getAll returns a Flow that reloads all rows
 * each time the table changes.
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
import app.data.local.FeatureToggleDataLocal
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The FeatureToggle table; its id is AUTOINCREMENT, so an id of 0 lets SQLite choose one.
 */
class SettingsDaoImpl(
    private val __db: RoomDatabase
) : SettingsDao {

    private val __insertionAdapterOfFeatureToggleDataLocal: EntityInsertionAdapter<FeatureToggleDataLocal> =
        object : EntityInsertionAdapter<FeatureToggleDataLocal>(__db) {
            // With OR REPLACE, an id of 5 overwrites any row already holding 5; only an id of 0
            // becomes NULL through nullif, letting SQLite assign the id.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `FeatureToggle` (`id`,`featurePix`,`featureQrCode`,`cacheExpirationDate`) VALUES (nullif(?, 0),?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, value: FeatureToggleDataLocal) {
                statement.bindLong(1, value.id.toLong())
                // Both feature values are bound as integers and read back with getInt, so they
                // round-trip as the numbers stored rather than as booleans.
                statement.bindLong(2, value.featurePix.toLong())
                statement.bindLong(3, value.featureQrCode.toLong())
                // The expiration date is stored as the text it holds; nothing here parses or
                // checks it.
                statement.bindString(4, value.cacheExpirationDate)
            }
        }

    private val __deletionAdapterOfFeatureToggleDataLocal: EntityDeletionOrUpdateAdapter<FeatureToggleDataLocal> =
        object : EntityDeletionOrUpdateAdapter<FeatureToggleDataLocal>(__db) {
            // Rows are removed by id alone; insert returns nothing, so a record still holding 0
            // after being inserted matches no AUTOINCREMENT row.
            override fun createQuery(): String = "DELETE FROM `FeatureToggle` WHERE `id` = ?"

            override fun bind(statement: SupportSQLiteStatement, value: FeatureToggleDataLocal) {
                statement.bindLong(1, value.id.toLong())
            }
        }

    override fun insert(settings: FeatureToggleDataLocal) {
        // This throws if the thread is inside a suspending Room transaction, where this blocking
        // write must not run.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfFeatureToggleDataLocal.insert(settings)
            // Only with this mark does endTransaction commit; an exception from the adapter skips
            // it, and the insert is rolled back.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun delete(settings: FeatureToggleDataLocal) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // handle removes the one row with that id, or nothing if no row matches, without
            // raising an error.
            __deletionAdapterOfFeatureToggleDataLocal.handle(settings)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun getAll(): Flow<List<FeatureToggleDataLocal>> {
        // No arguments are bound, so the query is acquired with 0.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM FeatureToggle", 0)
        return CoroutinesRoom.createFlow(
            __db, false, arrayOf<String>("FeatureToggle"),
            object : Callable<List<FeatureToggleDataLocal>> {
                override fun call(): List<FeatureToggleDataLocal> {
                    val _cursor: Cursor = __db.query(_statement)
                    try {
                        // Each index is found by name once per reload, so the table's column order
                        // does not matter; a missing column throws.
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfFeaturePix: Int = getColumnIndexOrThrow(_cursor, "featurePix")
                        val _cursorIndexOfFeatureQrCode: Int = getColumnIndexOrThrow(_cursor, "featureQrCode")
                        val _cursorIndexOfCacheExpirationDate: Int =
                            getColumnIndexOrThrow(_cursor, "cacheExpirationDate")
                        val _result = ArrayList<FeatureToggleDataLocal>(_cursor.getCount())
                        // Rows are built in cursor order, and an empty table yields an empty list
                        // rather than null.
                        while (_cursor.moveToNext()) {
                            _result.add(
                                FeatureToggleDataLocal(
                                    _cursor.getInt(_cursorIndexOfId),
                                    _cursor.getInt(_cursorIndexOfFeaturePix),
                                    _cursor.getInt(_cursorIndexOfFeatureQrCode),
                                    _cursor.getString(_cursorIndexOfCacheExpirationDate)
                                )
                            )
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // The statement stays held across every Flow reload and is released only when the
                // callable is finalized.
                protected fun finalize() {
                    _statement.release()
                }
            }
        )
    }
}
