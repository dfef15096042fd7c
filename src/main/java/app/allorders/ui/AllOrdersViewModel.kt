package app.allorders.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import order.OrderSummaryModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import orders.FetchPurchasesUseCase

/**
 * The all-orders screen's view model: hands out paged order lists filtered by search text and by
 * date range.
 */
class AllOrdersViewModel : ViewModel(), KoinComponent {

    private val fetchPurchasesUseCase: FetchPurchasesUseCase by inject { parametersOf(viewModelScope) }

    /**
     * A new pager over the user's orders; OrderPagingSource passes the start date, end date and
     * search text to the repository in that order. Loaded pages are cached in viewModelScope.
     */
    fun getOrders(
        search: String? = null,
        startDate: String? = null,
        endDate: String? = null
    ): Flow<PagingData<OrderSummaryModel>> =
        Pager(
            config = PagingConfig(pageSize = 1),
            pagingSourceFactory = { OrderPagingSource(startDate, endDate, search, fetchPurchasesUseCase) }
        ).flow.cachedIn(viewModelScope)
}
