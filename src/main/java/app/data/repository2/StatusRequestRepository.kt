/*
 * Exposes stored status requests from RequestDao as StatusRequestModel values. observeRequests
 * collects the DAO flow through StatusRequestCollector, so every list the DAO emits is mapped and
 * re-emitted. insertRequest and enqueueRequest both wrap the model's id, name and cpf in a
 * PersonIdentityModel inside a StatusRequestLocal. insertRequest passes that object to deleteAll,
 * and enqueueRequest passes it to insert.
 */
package app.data.repository2

import app.data.local.StatusRequestLocal
import app.userdata.PersonIdentityModel
import app.userdata.StatusRequestModel
import app.data.source.StatusRequestDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import storage.dao.RequestDao

class StatusRequestRepository(
    private val requestDao: RequestDao,
) : StatusRequestDataSource {

    override fun observeRequests(): Flow<List<StatusRequestModel>> = flow {
        requestDao.getRequest().collect(StatusRequestCollector(this))
    }

    override fun insertRequest(statusRequestModel: StatusRequestModel) {
        requestDao.deleteAll(
            StatusRequestLocal(
                PersonIdentityModel(
                    statusRequestModel.id,
                    statusRequestModel.name,
                    statusRequestModel.cpf
                )
            )
        )
    }

    /**
     * The returned flow is cold, so the insert runs only when a caller collects it. It then emits
     * a single Unit after insert returns.
     */
    override fun enqueueRequest(statusRequestModel: StatusRequestModel): Flow<Unit> = flow {
        requestDao.insert(
            StatusRequestLocal(
                PersonIdentityModel(
                    statusRequestModel.id,
                    statusRequestModel.name,
                    statusRequestModel.cpf
                )
            )
        )
        emit(Unit)
    }
}
