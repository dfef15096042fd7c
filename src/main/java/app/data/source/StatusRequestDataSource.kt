package app.data.source

import app.userdata.StatusRequestModel
import kotlinx.coroutines.flow.Flow

/** The card requests kept on the device. */
interface StatusRequestDataSource {
    fun observeRequests(): Flow<List<StatusRequestModel>>
    fun insertRequest(statusRequestModel: StatusRequestModel)
    fun enqueueRequest(statusRequestModel: StatusRequestModel): Flow<Unit>
}
