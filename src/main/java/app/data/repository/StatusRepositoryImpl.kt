package app.data.repository

import app.data.source.StatusRequestDataSource
import app.repository.ItemSyncStore
import app.userdata.StatusRequestModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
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
            // Reads the first stored list. An empty list makes first() throw
            // NoSuchElementException, and only the first item is emitted.
            emit(statusRequestDataSource.observeRequests().first().first())
        }

    override fun addItem(statusRequestModel: StatusRequestModel): Flow<Unit> =
        flow {
            // remove stored entries with the same cpf before adding the new one
            statusRequestDataSource.observeRequests().first().forEach { statusRequestDB ->
                if (statusRequestDB.cpf == statusRequestModel.cpf) {
                    // Removal runs for every match, so duplicates with one cpf all go.
                    statusRequestDataSource.insertRequest(statusRequestDB)
                }
            }

            // toList drains the add flow so the insert actually runs; its values are discarded.
            statusRequestDataSource.enqueueRequest(statusRequestModel).toList()

            // Emitted once, only after the removals and the insert have finished.
            emit(Unit)
        }

    override fun removeItem(statusRequestModel: StatusRequestModel): Flow<Unit> =
        flow {
            statusRequestDataSource.insertRequest(statusRequestModel)
            emit(Unit)
        }
}
