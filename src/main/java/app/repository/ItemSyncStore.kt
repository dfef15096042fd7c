/*
 * Adds and removes StatusRequestModel items, each through a Unit flow, and streams them one
 * element at a time.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import app.userdata.StatusRequestModel

interface ItemSyncStore {
    fun addItem(user: StatusRequestModel): Flow<Unit>

    fun removeItem(identityUserToRemove: StatusRequestModel): Flow<Unit>

    fun observeItems(): Flow<StatusRequestModel>
}
