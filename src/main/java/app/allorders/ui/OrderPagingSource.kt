package app.allorders.ui

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import n5.b2_2
import n5.c2_2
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
) : b2_2<Int, OrderSummaryModel>() {

    override fun b(state: c2_2<Int, OrderSummaryModel>): Int? {
        return null
    }

    override suspend fun d(params: b2_2.a_2<Int>): b2_2.b_2<Int, OrderSummaryModel> {
        // A missing key falls back to page 1, so the first load needs no key.
        val pageNumber: Int = params.a() ?: FIRST_PAGE
        // Stays an error if the flow emits no page.
        var result: b2_2.b_2<Int, OrderSummaryModel> =
            b2_2.b_2.a_2(Throwable())
        coroutineScope {
            val loadJob = async {
                try {
                    val currentPage = params.a() ?: FIRST_PAGE
                    getUserOrderUseCase.repository.getUserOrders(
                        currentPage,
                        userId,
                        statusFilter,
                        searchQuery
                    ).collect { pagedOrder ->
                        val prevPage = if (pageNumber == FIRST_PAGE) null else pageNumber - 1
                        // A next page exists only while below pageTotal: page 2 of 3 gives 3, page
                        // 3 of 3 gives null.
                        val nextPage = if (pageNumber < pagedOrder.pageTotal) pageNumber + 1 else null

                        // Each emission overwrites result, so the last page emitted before the
                        // flow completes is returned.
                        result = b2_2.b_2.b_3(
                            pagedOrder.items,
                            prevPage,
                            nextPage
                        )
                    }
                } catch (e: Exception) {
                    // Failures from the repository or flow become an error result instead of
                    // propagating.
                    result = b2_2.b_2.a_2(e)
                }
            }
            // Waiting here ensures collection has finished before result is read.
            loadJob.await()
        }
        return result
    }

    val FIRST_PAGE = 1
}
