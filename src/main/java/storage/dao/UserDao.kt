/*
 * Declares Room access to the Users table: an insert that replaces conflicts, entity-based
 * deletion of many users, an update with REPLACE handling, and a Flow of all users.
 */
package storage.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.data.local.UserEntityWrapper
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: UserEntityWrapper)

    @Delete
    fun deleteAll(vararg users: UserEntityWrapper)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun delete(user: UserEntityWrapper)

    @Query("SELECT * FROM Users")
    fun getAll(): Flow<List<UserEntityWrapper>>

}
