/*
 * Implements UserDao on a RoomDatabase and maps each UserEntityWrapper to a Users row, with
 * userData as Gson JSON and flow as nullable text. The deletion and update adapters both find rows
 * by flow, while insertion writes both columns and replaces a conflicting row. Each write blocks
 * and runs inside a transaction that commits only if the adapter completes. getAll returns a Flow
 * that reads the whole table again whenever Room reports that Users changed.
 */
package storage.dao

import android.database.Cursor
import android.text.TextUtils
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.local.UserEntityWrapper
import app.data.local.UserProfileEntity
import com.google.gson.Gson
import converters.Converters
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class UserDaoImpl(
    private val __db: RoomDatabase
) : UserDao {
    private val __converters: Converters = Converters()

    /**
     * Writes userData as JSON and flow as text, binding SQL NULL when flow is null; a conflicting
     * row is replaced.
     */
    private val __insertionAdapterOfUserEntityWrapper: EntityInsertionAdapter<UserEntityWrapper> =
        object : EntityInsertionAdapter<UserEntityWrapper>(__db) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `Users` (`userData`,`flow`) VALUES (?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, value: UserEntityWrapper) {
                val _tmp: String = Gson().toJson(value.userData)
                statement.bindString(1, _tmp)
                val _tmpFlow: String? = value.flow
                if (_tmpFlow == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpFlow)
                }
            }
        }

    /**
     * Matches on flow. A wrapper whose flow is null binds NULL, and since flow = NULL is never
     * true in SQL, that wrapper deletes no row.
     */
    private val __deletionAdapterOfUserEntityWrapper:
            EntityDeletionOrUpdateAdapter<UserEntityWrapper> =
        object : EntityDeletionOrUpdateAdapter<UserEntityWrapper>(__db) {
            override fun createQuery(): String {
                return "DELETE FROM `Users` WHERE `flow` = ?"
            }

            override fun bind(statement: SupportSQLiteStatement, value: UserEntityWrapper) {
                val _tmpFlow: String? = value.flow
                if (_tmpFlow == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _tmpFlow)
                }
            }
        }

    /**
     * Sets userData and flow while matching on the same flow value, so flow keeps its value and
     * only userData changes. A null flow binds NULL in the WHERE clause and matches no row.
     */
    private val __updateAdapterOfUserEntityWrapper:
            EntityDeletionOrUpdateAdapter<UserEntityWrapper> =
        object : EntityDeletionOrUpdateAdapter<UserEntityWrapper>(__db) {
            override fun createQuery(): String {
                return "UPDATE OR REPLACE `Users` SET `userData` = ?,`flow` = ? WHERE `flow` = ?"
            }

            override fun bind(statement: SupportSQLiteStatement, value: UserEntityWrapper) {
                val _tmp: String = Gson().toJson(value.userData)
                statement.bindString(1, _tmp)
                val _tmpFlow: String? = value.flow
                if (_tmpFlow == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpFlow)
                }
                if (_tmpFlow == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpFlow)
                }
            }
        }

    override fun delete(value: UserEntityWrapper) {
        // updates the stored row that has the same flow
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // handle runs the update once; if no row has this flow, nothing changes and the
            // transaction still commits.
            __updateAdapterOfUserEntityWrapper.handle(value)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteAll(vararg users: UserEntityWrapper) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Deletes each element inside one transaction; if any deletion throws, none of them
            // commit.
            __deletionAdapterOfUserEntityWrapper.handleMultiple(users)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun insert(user: UserEntityWrapper) {
        // Room's check that fails when this blocking write runs inside a suspending transaction.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfUserEntityWrapper.insert(user)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun getAll(): Flow<MutableList<UserEntityWrapper>> {
        val _sql: String = "SELECT * FROM Users"
        // No arguments; the query object is reused by every re-run of the Flow and released to
        // Room's pool in finalize.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Not in a transaction; the Flow runs the callable again and emits a new list whenever the
        // Users table changes.
        return CoroutinesRoom.createFlow(
            __db, false, arrayOf<String>("Users"),
            object : Callable<MutableList<UserEntityWrapper>> {
                override fun call(): MutableList<UserEntityWrapper> {
                    val _cursor: Cursor = __db.query(_statement)
                    try {
                        val _cursorIndexOfUserData: Int = getColumnIndexOrThrow(_cursor, "userData")
                        val _cursorIndexOfFlow: Int = getColumnIndexOrThrow(_cursor, "flow")
                        val _result: MutableList<UserEntityWrapper> = ArrayList<UserEntityWrapper>(
                            _cursor.getCount(),
                        )
                        while (_cursor.moveToNext()) {
                            val _item: UserEntityWrapper
                            val _tmpUserData: String = _cursor.getString(_cursorIndexOfUserData)
                            // Empty text is not passed to Gson; it gives no profile, which the entity's non-null
                            // field rejects.
                            val _tmpUserProfileEntity: UserProfileEntity? =
                                if (TextUtils.isEmpty(_tmpUserData)) null
                                else Gson().fromJson(_tmpUserData, UserProfileEntity::class.java)
                            val _tmpFlow: String?
                            if (_cursor.isNull(_cursorIndexOfFlow)) {
                                _tmpFlow = null
                            } else {
                                _tmpFlow = _cursor.getString(_cursorIndexOfFlow)
                            }
                            _item = UserEntityWrapper(
                                _tmpUserProfileEntity
                                    ?: error("Expected NON-NULL 'app.data.local.UserProfileEntity', but it was NULL."),
                                _tmpFlow
                            )
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        // Closes the cursor even when parsing a row throws.
                        _cursor.close()
                    }
                }

                protected fun finalize() {
                    _statement.release()
                }
            },
        )
    }
}
