package app.data.repository

import app.data.source.HomeDataSource
import app.home.model.HomeDataModel
import app.repository.EntryStore
import kotlinx.coroutines.flow.Flow

/**
 * UserCardRepositoryImpl
 *
 * repository is the glue between the other app components and data layer (sources). This repository implements data operations from EntryStore interface, providing mechanisms to access and manipulate data used by the application.
 */

// implements function from interface
class UserCardRepositoryImpl(
    private val userCardLocalDataSource: HomeDataSource
) : EntryStore {

    /**
     * Pure pass-through to HomeDataSource; the return type follows the data source.
     */
    override fun deleteEntry(entry: Int) =
        userCardLocalDataSource.deleteHomeData(entry)

    /**
     * Emits whatever the data source gives for identifier, unchanged.
     */
    override fun observeEntries(identifier: Int): Flow<HomeDataModel> =
        userCardLocalDataSource.observeHomeData(identifier)

    override fun insertEntry(homeData: HomeDataModel) =
        userCardLocalDataSource.saveHomeData(homeData)
}
