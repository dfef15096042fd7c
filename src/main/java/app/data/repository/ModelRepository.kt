/*
 * Implements ProfileSource as a thin pass-through to DeviceApi, returning its flows as they are
 * without keeping state.
 */
package app.data.repository

import app.repository.ProfileSource
import app.service.DeviceApi
import solicitation.SolicitationStepsDataModel
import data.search.SearchSituationDataModel
import kotlinx.coroutines.flow.Flow

class ModelRepository(
    private val remoteDataSource: DeviceApi
) : ProfileSource {
    /**
     * The Boolean flow from isPaired is returned untouched, so its emissions and errors reach the
     * caller directly.
     */
    override fun observeProfile(model: SolicitationStepsDataModel): Flow<Boolean> {
        return remoteDataSource.isPaired(model)
    }

    override fun observeOrderHistory(idService: Int): Flow<SearchSituationDataModel> {
        return remoteDataSource.getDevice(idService)
    }
}
