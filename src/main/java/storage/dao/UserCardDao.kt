/*
 * Declares Room access to UserCardData by userId: an insert that replaces a conflicting row, a
 * Flow of one user's card that emits null when no row matches, and deletion by user.
 */
package storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.local.UserCardDataLocal
import kotlinx.coroutines.flow.Flow

@Dao
interface UserCardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userCardDataLocal: UserCardDataLocal)

    @Query("SELECT * FROM UserCardData WHERE userId = :userId")
    fun getByUserId(userId: Int): Flow<UserCardDataLocal?>

    @Query("DELETE FROM UserCardData WHERE userId = :userId")
    fun delete(userId: Int)

}
