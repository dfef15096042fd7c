/*
 * Adapts a repository Flow to a Paging source: load takes the page number from the key or
 * FIRST_PAGE and collects observeReport for that page with the stored filters. It turns each
 * emission into a Page with neighbouring keys. getRefreshKey returns null, so a refresh load with
 * no other key falls back to FIRST_PAGE.
 */
package app.allorders.ui

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import androidx.paging.PagingSource
import androidx.paging.PagingState
import order.OrderSummaryModel
import orders.FetchPurchasesUseCase

/**
 * A paging source that loads pages of OrderSummaryModel lists
 * from the Flow of the order use case's repository.
 */
class OrderPagingSource(
    val userId: String?,
    val statusFilter: String?,
    val searchQuery: String?,
    val getUserOrderUseCase: FetchPurchasesUseCase,
) : PagingSource<Int, OrderSummaryModel>() {

    override fun getRefreshKey(state: PagingState<Int, OrderSummaryModel>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderSummaryModel> {
        val pageNumber: Int = params.key ?: FIRST_PAGE
        // Stays an error if the flow emits no page.
        var result: LoadResult<Int, OrderSummaryModel> =
            LoadResult.Error(Throwable())
        coroutineScope {
            val loadJob = async {
                try {
                    val currentPage = params.key ?: FIRST_PAGE
                    getUserOrderUseCase.repository.observeReport(
                        currentPage,
                        userId,
                        statusFilter,
                        searchQuery
                    ).collect { pagedOrder ->
                        val prevPage = if (pageNumber == FIRST_PAGE) null else pageNumber - 1
                        // With pageTotal 3, page 2 gives prev 1 and next 3, and page 3 gives next
                        // null, which ends appending.
                        val nextPage = if (pageNumber < pagedOrder.pageTotal) pageNumber + 1 else null

                        // collect suspends until the flow completes, so load returns only then,
                        // and the last emission overwrites earlier ones.
                        result = LoadResult.Page(
                            pagedOrder.items,
                            prevPage,
                            nextPage
                        )
                    }
                } catch (e: Exception) {
                    // Exceptions thrown by the use case or by collect become an Error result
                    // rather than escaping load.
                    result = LoadResult.Error(e)
                }
            }
            loadJob.await()
        }
        return result
    }

    /**
     * This is initialised when the object is constructed, so it is set before any call to load.
     */
    val FIRST_PAGE = 1
}
