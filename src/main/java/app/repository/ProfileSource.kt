/*
 * Emits a Boolean for a SolicitationStepsDataModel and a SearchSituationDataModel for a service
 * id.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import solicitation.SolicitationStepsDataModel
import data.search.SearchSituationDataModel

interface ProfileSource {
    fun observeProfile(model: SolicitationStepsDataModel): Flow<Boolean>

    fun observeOrderHistory(idService: Int): Flow<SearchSituationDataModel>
}
