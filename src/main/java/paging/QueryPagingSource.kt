/*
 * Loads integer-keyed pages of FaqQuestionModel items from ScheduleApi.findSlot for a fixed
 * description, starting from key 0. The page result is overwritten by each list the flow emits, so
 * load returns the last one, and getRefreshKey gives the key of the page nearest the scroll anchor
 * when paging refreshes.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.service.ScheduleApi
import faq3.FaqQuestionModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest

class QueryPagingSource(
    val description: String,
    val repository: ScheduleApi
) : PagingSource<Int, FaqQuestionModel>() {
    override fun getRefreshKey(state: PagingState<Int, FaqQuestionModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // With consecutive keys, an anchor page whose nextKey is 5 had key 4.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FaqQuestionModel> {
        // Returned unchanged if findSlot's flow finishes without emitting any list.
        var result: LoadResult<Int, FaqQuestionModel> =
            LoadResult.Error(Throwable())
        return coroutineScope {
            async {
                try {
                    val loadKey = params.key ?: 0
                    repository.findSlot(loadKey, description).collectLatest {
                        // Key 0 is the first page, so it offers no earlier page.
                        val prevKey = if (loadKey == 0) null else loadKey - 1
                        // A page with fewer than 10 items is the last one.
                        val nextKey = if (it.isEmpty() || it.size < 10) null else loadKey + 1
                        result = LoadResult.Page(it, prevKey, nextKey)
                    }
                } catch (e: Exception) {
                    // Any exception from findSlot or its flow is returned as an error page result
                    // rather than thrown.
                    result = LoadResult.Error(e)
                }
            }.await()
            result
        }
    }
}
