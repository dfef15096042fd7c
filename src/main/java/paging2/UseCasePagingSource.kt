/*
 * Loads one page of brand models per call by collecting the use case's flow for the query name and
 * page number. The last emitted list becomes a Page, and any exception becomes an Error. Pages are
 * numbered from 1, and nextKey is only offered after a list of at least 6 items.
 */
package paging2

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.talvalia.TalvaLiaBrandModel
import consent.ListConsents
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class UseCasePagingSource(
    private val name: String,
    private val getTalvaLiaUseCase: ListConsents
) : PagingSource<Int, TalvaLiaBrandModel>() {

    private val defaultKey = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TalvaLiaBrandModel> {
        // The first load has a null key, so it starts at page 1.
        val currentPage = params.key ?: defaultKey
        // Stays an Error if the flow completes without emitting anything.
        var loadResult: LoadResult<Int, TalvaLiaBrandModel> = LoadResult.Error(Throwable())
        coroutineScope {
            async {
                try {
                    getTalvaLiaUseCase.createFlow(ListConsents.Params(name, currentPage)).collect { result ->
                        @Suppress("UNCHECKED_CAST")
                        val list = result as List<TalvaLiaBrandModel>
                        // Each emission overwrites the result, so only the last list collected is
                        // returned. For example, page 3 with 6 items gives prevKey 2 and nextKey
                        // 4, while page 1 with 4 items gives null for both.
                        loadResult = LoadResult.Page(
                            data = list,
                            prevKey = if (currentPage == defaultKey) null else currentPage - 1,
                            // A full page of 6 items means more may follow
                            nextKey = if (list.isNotEmpty() && list.size >= 6) {
                                currentPage + 1
                            } else null
                        )
                    }
                } catch (e: Exception) {
                    loadResult = LoadResult.Error(e)
                }
            }.await()
        }
        return loadResult
    }

    /**
     * A null refresh key makes every refresh start over from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, TalvaLiaBrandModel>): Int? = null
}
