package app.services2

import app.services.ServiceItemsModel
import insurance.query.ListHistoryUseCase
import insurance.query.ProductType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import n5.b2_2
import n5.c2_2

class ServicePagingSource(
    val keyword: String?,
    val region: String?,
    val filter: ProductType?,
    val getServicesUseCase: ListHistoryUseCase
) : b2_2<Int, ServiceItemsModel>() {
    private val defaultPageSize = 1

    override suspend fun d(params: a_2<Int>): b2_2.b_2<Int, ServiceItemsModel> {
        // Falls back to 1 when params carries no key, which is also the first page.
        val key = params.a() ?: defaultPageSize
        // Starts as a failure with a bare Throwable, so a flow that completes without emitting
        // still yields a failure.
        var loadResult: b2_2.b_2<Int, ServiceItemsModel> =
            b2_2.b_2.a_2(Throwable())
        return coroutineScope {
            val job = async {
                try {
                    getServicesUseCase.repository.fetchServices(
                        keyword,
                        region,
                        filter?.code,
                        params.a() ?: defaultPageSize
                    ).collectLatest { response ->
                        // Every item carries the availability reported for the whole page
                        response.serviceItems.map { it.serviceAvailability = response.serviceAvailability }
                        // Each emission replaces the result, so the last one wins. Example: key 3
                        // of 5 pages gives previous 2 and next 4, key 1 gives no previous, and key
                        // 5 gives no next.
                        loadResult = b2_2.b_2.b_3(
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
                    // An exception from fetching or collecting becomes a failure result instead of
                    // propagating.
                    loadResult = b2_2.b_2.a_2(exception)
                }
            }
            // Waits for collection to finish so that loadResult holds its final value.
            job.await()
            loadResult
        }
    }

    override fun b(state: c2_2<Int, ServiceItemsModel>): Int? {
        return null
    }

}
