/*
 * Loads pages of branches near an address for the Android Paging library by collecting a use
 * case's flow and turning each emitted page into a Paging result with previous and next keys.
 * Paging starts at 1, and any exception from the flow becomes an error result.
 */
package app.findstores

import address.FetchAddressPageUseCase
import androidx.paging.PagingSource
import androidx.paging.PagingState
import branch.BranchModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class NearbyBranchesRequest(
    private val address: String,
    private val searchNearbyBranchesUseCase: FetchAddressPageUseCase
) : PagingSource<Int, BranchModel>() {

    private val defaultPage = 1
    /**
     * A refresh gets no key, so load starts again from defaultPage.
     */
    override fun getRefreshKey(state: PagingState<Int, BranchModel>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BranchModel> {
        val page = params.key ?: defaultPage
        // This stays an error with an empty Throwable if the flow finishes without emitting.
        var loadResult: LoadResult<Int, BranchModel> = LoadResult.Error(Throwable())
        coroutineScope {
            async {
                try {
                    searchNearbyBranchesUseCase.createFlow(
                        FetchAddressPageUseCase.Params(address, page)
                    ).collect {
                        val data = it.branches
                        // The last emission wins. For example, page 2 with totalPages 2 gives
                        // prevKey 1 and nextKey null.
                        loadResult = LoadResult.Page<Int, BranchModel>(
                            data = data,
                            prevKey = if (page == defaultPage) null else page - 1,
                            nextKey = if (it.currentPage < it.totalPages)
                                page + 1
                            else
                                null
                        )
                    }

                } catch (e: Exception) {
                    loadResult = LoadResult.Error(e)
                }
            }.await()
        }
        return loadResult
    }
}
