/*
 * Declares two device calls: one fetches a model by an Int code, and the other maps a
 * SolicitationStepsDataModel to a Boolean Flow.
 */
package app.service

import data.search.SearchSituationDataModel
import kotlinx.coroutines.flow.Flow
import solicitation.SolicitationStepsDataModel

interface DeviceApi {
    fun getDevice(code: Int): Flow<SearchSituationDataModel>
    fun isPaired(params: SolicitationStepsDataModel): Flow<Boolean>
}
