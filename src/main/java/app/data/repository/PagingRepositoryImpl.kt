/*
 * Serves listing data from ScheduleApi, either as plain Flows forwarded from single calls or as
 * Paging 3 streams built from a Pager. The two paged streams share one configuration and differ
 * only in their PagingSource, which queries by description or by id.
 */
package app.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.repository.ListingSource
import app.service.ScheduleApi
import faq3.FaqModel
import faq3.FaqQuestionModel
import kotlinx.coroutines.flow.Flow
import paging.IndexPagingSource
import paging.QueryPagingSource

class PagingRepositoryImpl(
    private val remoteDataSource: ScheduleApi
) : ListingSource {

    /**
     * The subject code goes on to loadCalendar. The element type is erased to *, so callers must
     * cast whatever loadCalendar emits.
     */
    override fun observeFavorites(code: Int): Flow<*> {
        return remoteDataSource.loadCalendar(code)
    }

    override fun observeSearch(description: String): Flow<PagingData<FaqQuestionModel>> {
        // The first load asks for up to 60 items. After that, loads of 5 start once the user comes
        // within 2 items of the loaded edge.
        return Pager(
            config = PagingConfig(
                pageSize = 5,
                prefetchDistance = 2,
                initialLoadSize = 60
            ),
            pagingSourceFactory = { QueryPagingSource(description, remoteDataSource) }
        ).flow
    }

    /**
     * Uses the same paging settings as observeSearch, but IndexPagingSource receives the id. The
     * factory lambda builds a fresh source each time Paging invalidates the old one.
     */
    override fun observePaged(id: Int): Flow<PagingData<FaqQuestionModel>> {
        return Pager(
            config = PagingConfig(
                pageSize = 5,
                prefetchDistance = 2,
                initialLoadSize = 60
            ),
            pagingSourceFactory = { IndexPagingSource(id, remoteDataSource) }
        ).flow
    }

    override fun observeItem(id: Int): Flow<FaqQuestionModel> {
        return remoteDataSource.getSlot(id)
    }

    override fun isSaved(id: Int, type: Int): Flow<Boolean> {
        return remoteDataSource.isBooked(id, type)
    }

    override fun observeList(groupId: Int): Flow<List<FaqModel>> {
        return remoteDataSource.listSlots(groupId)
    }
}
