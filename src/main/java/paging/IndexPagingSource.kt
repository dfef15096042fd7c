/*
 * Loads integer-keyed pages of FaqQuestionModel items from ScheduleApi.listBookings for a fixed
 * pageIndex, starting from key 0. Each list the flow emits replaces the page result, so the last
 * emission is returned, and getRefreshKey gives the key of the page nearest the anchor.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.service.ScheduleApi
import faq3.FaqQuestionModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest

class IndexPagingSource(
    val pageIndex: Int,
    val repository: ScheduleApi
) : PagingSource<Int, FaqQuestionModel>() {
    override fun getRefreshKey(state: PagingState<Int, FaqQuestionModel>): Int? {
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // Keys are consecutive, so an anchor page with prevKey 2 has key 3; the first page has
            // no prevKey, so nextKey 1 gives 0.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FaqQuestionModel> {
        // Stays an error with no cause if the flow completes without emitting.
        var result: LoadResult<Int, FaqQuestionModel> =
            LoadResult.Error(Throwable())
        return coroutineScope {
            val loadKey = params.key ?: 0
            async {
                try {
                    repository.listBookings(pageIndex, loadKey).collectLatest {
                        val prevKey = if (loadKey == 0) null else loadKey - 1
                        // Only an empty list ends paging.
                        val nextKey = if (it.isEmpty()) null else loadKey + 1
                        result = LoadResult.Page(it, prevKey, nextKey)
                    }
                } catch (e: Exception) {
                    // Flow or API failures become an error result instead of propagating out of
                    // load.
                    result = LoadResult.Error(e)
                }
            }.await()
            result
        }
    }
}
