package app.data.repository

import app.model2.GenericDataModel
import app.repository.LocaleSource
import app.service.MediaApi
import app.serviceavailability.ServiceAvailabilityDataModel
import income.SalaryDataModel
import stores.StoresMapsDataModel
import terms.TermsModel
import kotlinx.coroutines.flow.Flow

/**
 * Every method returns the data source flow unchanged. Null lists or values reach callers as is,
 * with no defaults or mapping.
 */
class RemoteRepository(private val remoteDataSource: MediaApi):LocaleSource {

    override fun regionsItem(): Flow<List<SalaryDataModel>?> = remoteDataSource.listAlbums()

    override fun selectedCurrency(): Flow<ServiceAvailabilityDataModel?> = remoteDataSource.loadPlayer()

    override fun storesItem(): Flow<List<GenericDataModel>?> = remoteDataSource.listTracks()

    override fun freightFilter(id: Int): Flow<List<TermsModel>?> = remoteDataSource.listArtists(id)

    override fun visibleLocations(): Flow<List<StoresMapsDataModel>?> = remoteDataSource.listGenres()

    override fun branches(id: Int, description: String): Flow<List<GenericDataModel>?> {
        return remoteDataSource.listPlaylists(id, description)
    }

}
