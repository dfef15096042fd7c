/*
 * Pages profession terms that match a description, using zero-based integer page keys. Each load
 * collects the use case repository's flow for that page and keeps the last non-null list as a
 * Page. Any exception becomes an Error result.
 */
package app.profession.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.model2.GenericDataModel
import app.usecase6.LoadPageUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class ProfessionPagingSource(
    private val description: String,
    private val useCase: LoadPageUseCase,
) : PagingSource<Int, GenericDataModel>() {

    /**
     * With a null refresh key, a refresh loads with no key, and load then restarts at page 0.
     */
    override fun getRefreshKey(
        state: PagingState<Int, GenericDataModel>
    ) = null

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, GenericDataModel> {

        val page = params.key ?: 0
        // This placeholder error is returned if the flow completes without emitting a non-null
        // list.
        var result: LoadResult<Int, GenericDataModel> = LoadResult.Error(Throwable())

        // The async block is awaited at once, so load returns only after the repository flow
        // completes or throws.
        coroutineScope {
            async {
                try {
                    // Only the last non-null emission becomes the result; e.g. page 3 with 10
                    // items gives prevKey 2, nextKey 4.
                    useCase.repository.observeTerms(page, description).filterNotNull().collectLatest { data ->

                        val prevKey = if (page == 0) null else page - 1
                        // No further page once a short page (under 10 items) arrives or page 99 is passed
                        val nextKey =
                            if (data.isEmpty() || data.size < 10 || page > 99) null
                            else page + 1

                        result = LoadResult.Page(
                            data = data,
                            prevKey = prevKey,
                            nextKey = nextKey
                        )
                    }
                } catch (e: Exception) {
                    // An exception replaces any page stored earlier, so the load reports an error.
                    result = LoadResult.Error(e)
                }
            }.await()
        }

        return result
    }
}
