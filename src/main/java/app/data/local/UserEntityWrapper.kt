package app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the Users table: the profile (stored as Gson JSON) and the name of the user's flow,
 * by which rows are found.
 */
@Entity(tableName = "Users")
data class UserEntityWrapper(
    val userData: UserProfileEntity,
    @PrimaryKey val flow: String?
)
