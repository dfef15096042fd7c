/*
 * Stores HomeDataModel entries: insertEntry and deleteEntry are synchronous, while observeEntries
 * streams a nullable entry for an id.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import app.home.model.HomeDataModel

interface EntryStore {
    /**
     * Emits HomeDataModel?, so collectors must handle null.
     */
    fun observeEntries(id: Int): Flow<HomeDataModel?>

    fun deleteEntry(timestamp: Int)

    fun insertEntry(entry: HomeDataModel)
}
