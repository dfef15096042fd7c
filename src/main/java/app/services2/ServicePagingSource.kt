/*
 * Loads numbered pages of service items for a keyword, region and optional product type filter
 * through the use case's repository flow, turning each emission into a Paging page result. The
 * last emission before the flow completes is what load returns. If the flow emits nothing, a
 * generic error is returned, and any exception becomes an error result.
 */
package app.services2

import app.services.ServiceItemsModel
import insurance.query.ListHistoryUseCase
import insurance.query.ProductType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.PagingSource
import androidx.paging.PagingState

class ServicePagingSource(
    val keyword: String?,
    val region: String?,
    val filter: ProductType?,
    val getServicesUseCase: ListHistoryUseCase
) : PagingSource<Int, ServiceItemsModel>() {
    private val defaultPageSize = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ServiceItemsModel> {
        // A null key, as on first load or refresh, starts at page 1.
        val key = params.key ?: defaultPageSize
        var loadResult: LoadResult<Int, ServiceItemsModel> =
            LoadResult.Error(Throwable())
        return coroutineScope {
            val job = async {
                try {
                    getServicesUseCase.repository.observeDealDetail(
                        keyword,
                        region,
                        filter?.code,
                        params.key ?: defaultPageSize
                    ).collectLatest { response ->
                        // Every item carries the availability reported for the whole page
                        response.serviceItems.map { it.serviceAvailability = response.serviceAvailability }
                        // Example: key 3 with totalPages 3 gives prevKey 2 and nextKey null, while
                        // key 1 gives no prevKey.
                        loadResult = LoadResult.Page(
                            response.serviceItems,
                            if (key == defaultPageSize) {
                                null
                            } else {
                                key - 1
                            },
                            if (key < response.totalPages) {
                                key + 1
                            } else null
                        )
                    }
                } catch (exception: Exception) {
                    loadResult = LoadResult.Error(exception)
                }
            }
            job.await()
            loadResult
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ServiceItemsModel>): Int? {
        // Returning null makes a refresh restart from page 1.
        return null
    }

}
