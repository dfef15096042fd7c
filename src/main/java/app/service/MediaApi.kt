/*
 * Declares six media calls, each returning a Flow. Five emit lists and loadPlayer emits one
 * ServiceAvailabilityDataModel.
 */
package app.service

import app.model2.GenericDataModel
import app.serviceavailability.ServiceAvailabilityDataModel
import stores.StoresMapsDataModel
import income.SalaryDataModel
import kotlinx.coroutines.flow.Flow
import terms.TermsModel

interface MediaApi {
    /**
     * Keyed by a single Int.
     */
    fun listArtists(idDtpLiveGlobal: Int): Flow<List<TermsModel>>
    fun listAlbums(): Flow<List<SalaryDataModel>>
    fun listGenres(): Flow<List<StoresMapsDataModel>>
    fun listTracks(): Flow<List<GenericDataModel>>
    fun loadPlayer(): Flow<ServiceAvailabilityDataModel>
    /**
     * Takes an Int key and a String key and emits the same GenericDataModel list type as
     * listTracks.
     */
    fun listPlaylists(idUserToken: Int, idTracks: String): Flow<List<GenericDataModel>>
}
