/*
 * Implements UserCardDao on a RoomDatabase and maps each UserCardDataLocal to one UserCardData
 * row, looked up and deleted by userId. The three nested models are stored as Gson JSON text,
 * blockedCard as 0 or 1, and expirationDate, closeDate and bestDayToBuy as integers. insert and
 * delete block and run inside a transaction that commits only when the statement completes.
 * getByUserId returns a Flow that runs its query again whenever the UserCardData table changes and
 * emits the first matching row or null.
 */
package storage.dao

import android.database.Cursor
import android.text.TextUtils
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.local.AvailableAmountDataLocal
import app.data.local.CurrentInvoiceDataLocal
import app.data.local.LoggedUserDataLocal
import app.data.local.UserCardDataLocal
import com.google.gson.Gson
import converters.Converters
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class UserCardDaoImpl(
    private val __db: RoomDatabase
) : UserCardDao {

    private val __converters: Converters = Converters()

    /**
     * Binds parameters in column order: userId, the three nested models as Gson JSON, blockedCard,
     * then the three ints widened to Long. On a constraint conflict the stored row is replaced, so
     * inserting a card again overwrites the whole row.
     */
    private val __insertionAdapterOfUserCardDataLocal: EntityInsertionAdapter<UserCardDataLocal> =
        object : EntityInsertionAdapter<UserCardDataLocal>(__db) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `UserCardData` (`userId`,`currentInvoiceModel`,`availableAmountModel`,`loggedUserModel`,`blockedCard`,`expirationDate`,`closeDate`,`bestDayToBuy`) VALUES (?,?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, value: UserCardDataLocal) {
                statement.bindLong(1, value.userId.toLong())
                // A null model is written as the JSON text null, and the reader turns that text
                // back into null through Gson.
                val _tmp: String = Gson().toJson(value.currentInvoiceModel)
                statement.bindString(2, _tmp)
                val _tmp_1: String = Gson().toJson(value.availableAmountModel)
                statement.bindString(3, _tmp_1)
                val _tmp_2: String = Gson().toJson(value.loggedUserModel)
                statement.bindString(4, _tmp_2)
                // SQLite has no boolean column, so true is stored as 1 and false as 0.
                val _tmp_3: Int = if (value.blockedCard) 1 else 0
                statement.bindLong(5, _tmp_3.toLong())
                statement.bindLong(6, value.expirationDate.toLong())
                statement.bindLong(7, value.closeDate.toLong())
                statement.bindLong(8, value.bestDayToBuy.toLong())
            }
        }

    /**
     * Shared statement with one placeholder; each delete binds a userId, runs it and then returns
     * the statement to the pool.
     */
    private val __preparedStmtOfDelete: SharedSQLiteStatement = object :
        SharedSQLiteStatement(__db) {
        override fun createQuery(): String {
            val _query: String = "DELETE FROM UserCardData WHERE userId = ?"
            return _query
        }
    }

    override fun insert(userCardDataLocal: UserCardDataLocal) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfUserCardDataLocal.insert(userCardDataLocal)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun getByUserId(userId: Int): Flow<UserCardDataLocal?> {
        val _sql: String = "SELECT * FROM UserCardData WHERE userId = ?"
        // One argument slot, bound to userId here only once; every re-run of the Flow reuses this
        // query, so the Flow always follows the same user.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, userId.toLong())
        // Not in a transaction; Room runs the callable again whenever UserCardData changes,
        // including changes to other users' rows, and emits the result each time.
        return CoroutinesRoom.createFlow(
            __db, false, arrayOf<String>("UserCardData"),
            object : Callable<UserCardDataLocal?> {
                override fun call(): UserCardDataLocal? {
                    val _cursor: Cursor = __db.query(_statement)
                    try {
                        // getColumnIndexOrThrow fails when a column is missing from the result
                        // instead of reading at a wrong index.
                        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
                        val _cursorIndexOfCurrentInvoiceModel: Int =
                            getColumnIndexOrThrow(_cursor, "currentInvoiceModel")
                        val _cursorIndexOfAvailableAmountModel: Int =
                            getColumnIndexOrThrow(_cursor, "availableAmountModel")
                        val _cursorIndexOfLoggedUserModel: Int =
                            getColumnIndexOrThrow(_cursor, "loggedUserModel")
                        val _cursorIndexOfBlockedCard: Int = getColumnIndexOrThrow(_cursor, "blockedCard")
                        val _cursorIndexOfExpirationDate: Int =
                            getColumnIndexOrThrow(_cursor, "expirationDate")
                        val _cursorIndexOfCloseDate: Int = getColumnIndexOrThrow(_cursor, "closeDate")
                        val _cursorIndexOfBestDayToBuy: Int = getColumnIndexOrThrow(_cursor, "bestDayToBuy")
                        val _result: UserCardDataLocal?
                        if (_cursor.moveToFirst()) {
                            val _tmpUserId: Int
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                            val _tmpCurrentInvoiceModel: String = _cursor.getString(_cursorIndexOfCurrentInvoiceModel)
                            // An empty column gives a null model that goes straight into the
                            // constructor, whereas an empty value in Request or Users rows raises
                            // an error.
                            val _tmpCurrentInvoiceModel_1: CurrentInvoiceDataLocal? =
                                if (TextUtils.isEmpty(_tmpCurrentInvoiceModel)) null
                                else Gson().fromJson(_tmpCurrentInvoiceModel, CurrentInvoiceDataLocal::class.java)
                            val _tmpAvailableAmountModel: String = _cursor.getString(_cursorIndexOfAvailableAmountModel)
                            val _tmpAvailableAmountModel_1: AvailableAmountDataLocal? =
                                if (TextUtils.isEmpty(_tmpAvailableAmountModel)) null
                                else Gson().fromJson(_tmpAvailableAmountModel, AvailableAmountDataLocal::class.java)
                            val _tmpLoggedUserModel: String = _cursor.getString(_cursorIndexOfLoggedUserModel)
                            val _tmpLoggedUserModel_1: LoggedUserDataLocal? =
                                if (TextUtils.isEmpty(_tmpLoggedUserModel)) null
                                else Gson().fromJson(_tmpLoggedUserModel, LoggedUserDataLocal::class.java)
                            val _tmpBlockedCard: Boolean
                            val _tmp: Int
                            _tmp = _cursor.getInt(_cursorIndexOfBlockedCard)
                            // Any nonzero value reads as true; for example 1 gives true and 0
                            // gives false.
                            _tmpBlockedCard = (_tmp != 0)
                            val _tmpExpirationDate: Int
                            _tmpExpirationDate = _cursor.getInt(_cursorIndexOfExpirationDate)
                            val _tmpCloseDate: Int
                            _tmpCloseDate = _cursor.getInt(_cursorIndexOfCloseDate)
                            val _tmpBestDayToBuy: Int
                            _tmpBestDayToBuy = _cursor.getInt(_cursorIndexOfBestDayToBuy)
                            _result = UserCardDataLocal(
                                _tmpUserId,
                                _tmpCurrentInvoiceModel_1,
                                _tmpAvailableAmountModel_1,
                                _tmpLoggedUserModel_1,
                                _tmpBlockedCard,
                                _tmpExpirationDate,
                                _tmpCloseDate,
                                _tmpBestDayToBuy,
                            )
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // Hands the pooled query back to Room only when the callable is garbage-collected.
                protected fun finalize() {
                    _statement.release()
                }
            },
        )
    }

    override fun delete(userId: Int) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
        var _argIndex: Int = 1
        // The userId is bound before the transaction begins; the statement has exactly one
        // parameter.
        _stmt.bindLong(_argIndex, userId.toLong())
        __db.beginTransaction()
        try {
            // The count of deleted rows is ignored; a userId with no row deletes nothing, and the
            // transaction still commits.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            // Released after endTransaction, so the statement returns to the pool even when the
            // delete fails.
            __preparedStmtOfDelete.release(_stmt)
        }
    }
}
