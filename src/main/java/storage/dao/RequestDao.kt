/*
 * Declares Room access to the Request table: an insert, deletion by entity, removal of every row
 * in one statement, and a Flow of all rows.
 */
package storage.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.local.StatusRequestLocal
import kotlinx.coroutines.flow.Flow

@Dao
interface RequestDao {

    /**
     * With REPLACE, an insert that collides with an existing row overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(request: StatusRequestLocal)

    @Delete
    fun deleteAll(vararg statuses: StatusRequestLocal)

    @Query("DELETE FROM Request")
    fun clearRequests()

    @Query("SELECT * FROM Request")
    fun getRequest(): Flow<List<StatusRequestLocal>>

}
