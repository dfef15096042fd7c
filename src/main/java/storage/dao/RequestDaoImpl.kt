/*
 * Implements RequestDao on a RoomDatabase and stores each StatusRequestLocal as one
 * statusRequestData column holding Gson JSON. Each of insert, deleteAll and clearRequests runs its
 * statement in a transaction that commits only when the statement finishes without throwing.
 * getRequest returns a Flow that reads the whole Request table again and turns each row's JSON
 * back into a PersonIdentityModel whenever Room reports that the table changed.
 */
package storage.dao

import android.database.Cursor
import android.text.TextUtils
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.local.StatusRequestLocal
import app.userdata.PersonIdentityModel
import com.google.gson.Gson
import converters.Converters
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class RequestDaoImpl(
    private val __db: RoomDatabase
) : RequestDao {

    private val __converters: Converters = Converters()

    /**
     * Built once per DAO. Each call serializes statusRequestData to JSON with a new Gson and binds
     * it as the only parameter, and on a constraint conflict the stored row is replaced instead of
     * the insert failing.
     */
    private val __insertionAdapterOfStatusRequestLocal: EntityInsertionAdapter<StatusRequestLocal> =
        object : EntityInsertionAdapter<StatusRequestLocal>(__db) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `Request` (`statusRequestData`) VALUES (?)"
            }

            override fun bind(statement: SupportSQLiteStatement, value: StatusRequestLocal) {
                val _tmp: String = Gson().toJson(value.statusRequestData)
                statement.bindString(1, _tmp)
            }
        }

    /**
     * Matches rows by text equality on the JSON column, so a row is deleted only when serializing
     * the given model now gives exactly the stored text. A model whose JSON differs in any
     * character removes nothing.
     */
    private val __deletionAdapterOfStatusRequestLocal: EntityDeletionOrUpdateAdapter<StatusRequestLocal> =
        object : EntityDeletionOrUpdateAdapter<StatusRequestLocal>(__db) {
            override fun createQuery(): String {
                return "DELETE FROM `Request` WHERE `statusRequestData` = ?"
            }

            override fun bind(statement: SupportSQLiteStatement, value: StatusRequestLocal) {
                val _tmp: String = Gson().toJson(value.statusRequestData)
                statement.bindString(1, _tmp)
            }
        }

    private val __preparedStmtOfClearRequests: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                val _query: String = "DELETE FROM Request"
                return _query
            }
        }

    override fun insert(request: StatusRequestLocal) {
        // Room's check that fails if this blocking write is called while a suspending transaction
        // is active.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfStatusRequestLocal.insert(request)
            // Reached only when the insert did not throw; without this mark endTransaction rolls
            // the work back instead of committing.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteAll(vararg statuses: StatusRequestLocal) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Runs the delete once per element inside the single transaction, so if any deletion
            // throws, none of them commit; an empty vararg deletes nothing.
            __deletionAdapterOfStatusRequestLocal.handleMultiple(statuses)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun clearRequests() {
        __db.assertNotSuspendingTransaction()
        // Acquired before the transaction and released in finally after it ends, so the pooled
        // statement goes back even when the delete throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClearRequests.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfClearRequests.release(_stmt)
        }
    }

    override fun getRequest(): Flow<MutableList<StatusRequestLocal>> {
        val _sql: String = "SELECT * FROM Request"
        // Zero arguments; this one query object serves every re-run of the Flow and goes back to
        // Room's pool only in finalize.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // false means the read is not wrapped in a transaction; naming Request makes the Flow run
        // the callable again and emit a fresh list whenever Room sees that table change.
        return CoroutinesRoom.createFlow(
            __db,
            false,
            arrayOf<String>("Request"),
            object : Callable<MutableList<StatusRequestLocal>> {
                override fun call(): MutableList<StatusRequestLocal> {
                    val _cursor: Cursor = __db.query(_statement)
                    try {
                        val _cursorIndexOfStatusRequestData: Int =
                            getColumnIndexOrThrow(_cursor, "statusRequestData")
                        // Sized to the row count, so adding rows never resizes it.
                        val _result: MutableList<StatusRequestLocal> = ArrayList<StatusRequestLocal>(
                            _cursor.getCount()
                        )
                        while (_cursor.moveToNext()) {
                            val _item: StatusRequestLocal
                            val _tmpStatusRequestData: String = _cursor.getString(_cursorIndexOfStatusRequestData)
                            // Empty text is not passed to Gson; it gives no model, which the entity's non-null field
                            // rejects.
                            val _tmpPersonIdentityModel: PersonIdentityModel? =
                                if (TextUtils.isEmpty(_tmpStatusRequestData)) null
                                else Gson().fromJson(_tmpStatusRequestData, PersonIdentityModel::class.java)
                            _item = StatusRequestLocal(
                                _tmpPersonIdentityModel
                                    ?: error("Expected NON-NULL 'app.userdata.PersonIdentityModel', but it was NULL.")
                            )
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        // Runs even when a row fails to parse, so the cursor is freed before the
                        // error reaches the Flow collector.
                        _cursor.close()
                    }
                }

                protected fun finalize() {
                    _statement.release()
                }
            }
        )
    }
}
