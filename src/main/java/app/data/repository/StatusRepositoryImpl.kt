package app.data.repository

import app.data.source.StatusRequestDataSource
import app.repository.ItemSyncStore
import app.userdata.StatusRequestModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList

/**
 * StatusRepositoryImpl
 * Implementation of ItemSyncStore backed by StatusRequestDataSource.
 */

class StatusRepositoryImpl(
    private val statusRequestDataSource: StatusRequestDataSource
) : ItemSyncStore {

    override fun observeItems(): Flow<StatusRequestModel> =
        flow {
            // toList must see the source flow complete. An empty result makes first() throw
            // NoSuchElementException, and only the first item is emitted.
            emit(statusRequestDataSource.observeItems().toList().first())
        }

    override fun addItem(statusRequestModel: StatusRequestModel): Flow<Unit> =
        flow {
            // remove stored entries with the same cpf before adding the new one
            statusRequestDataSource.observeItems().toList().forEach { statusRequestDB ->
                if (statusRequestDB.cpf == statusRequestModel.cpf) {
                    // Removal runs for every match, so duplicates with one cpf all go.
                    statusRequestDataSource.removeItem(statusRequestDB)
                }
            }

            // toList drains the add flow so the insert actually runs; its values are discarded.
            statusRequestDataSource.addItem(statusRequestModel).toList()

            // Emitted once, only after the removals and the insert have finished.
            emit(Unit)
        }

    override fun removeItem(statusRequestModel: StatusRequestModel): Flow<Unit> =
        flow {
            statusRequestDataSource.removeItem(statusRequestModel)
            emit(Unit)
        }
}
