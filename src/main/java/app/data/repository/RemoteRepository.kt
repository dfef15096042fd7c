/*
 * Implements LocaleSource by handing each call straight to MediaApi, with no caching, mapping or
 * delay. Callers receive MediaApi's own flows, including nullable lists.
 */
package app.data.repository

import app.model2.GenericDataModel
import app.repository.LocaleSource
import app.service.MediaApi
import app.serviceavailability.ServiceAvailabilityDataModel
import income.SalaryDataModel
import stores.StoresMapsDataModel
import terms.TermsModel
import kotlinx.coroutines.flow.Flow

class RemoteRepository(private val remoteDataSource: MediaApi):LocaleSource {

    override fun observeLocales(): Flow<List<SalaryDataModel>?> = remoteDataSource.listAlbums()

    override fun observeCurrency(): Flow<ServiceAvailabilityDataModel?> = remoteDataSource.loadPlayer()

    override fun observeRegions(): Flow<List<GenericDataModel>?> = remoteDataSource.listTracks()

    override fun observeAddressList(id: Int): Flow<List<TermsModel>?> = remoteDataSource.listArtists(id)

    override fun observeMenus(): Flow<List<StoresMapsDataModel>?> = remoteDataSource.listGenres()

    /**
     * id and description go to listPlaylists in the same order. The block body behaves the same as
     * the expression bodies above.
     */
    override fun observeTerms(id: Int, description: String): Flow<List<GenericDataModel>?> {
        return remoteDataSource.listPlaylists(id, description)
    }

}
