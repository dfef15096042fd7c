/*
 * Holds the purchase history screen's data: loaded periods, the flat purchase list the filter
 * reads, the page selected before navigating, and a thirteen-month list. The month-year use case
 * is resolved from Koin on first access.
 */
package qp

import androidx.lifecycle.ViewModel
import app.koin.KoinComponent
import app.fragments.initialStateDelegate
import app.home.Resource
import purchasehistory.PurchaseHistoricDetailModel
import purchasehistory.PurchaseHistoricModel
import app.format.currentDate
import java.util.Calendar
import java.util.Date
import usecase.payment.MonthYearUseCase
import androidx.compose.runtime.MutableState

class PurchaseHistoricViewModel(
) : ViewModel(), KoinComponent {

    /**
     * Set by PurchaseListUpdater; reading it before the first successful load throws.
     */
    lateinit var periods: List<PurchaseHistoricModel>
    var selectedId: Int? = null

    /**
     * SYNCHRONIZED, so concurrent first reads resolve the use case only once.
     */
    val lazyDependency = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LazyScopeInitializer(
            koinComponent = this,
            scopeProvider = ScopeProvider(viewModel = this)
        )
    )

    val lazyScope: Lazy<MutableState<Resource<List<PurchaseHistoricModel>>>> = initialStateDelegate()

    var months = arrayListOf<Date>()
    var purchases = emptyList<PurchaseHistoricDetailModel>()

    init {
        // The current month and the twelve before it, oldest first
        months.clear()
        val v = currentDate()
        val monthList = arrayListOf(v)
        for (j in 1 until 13) {
            Calendar.getInstance().apply {
                time = v
                // Field 2 is Calendar.MONTH; each pass starts from the same date, so offsets don't
                // accumulate, and March 31 minus one month becomes February's last day.
                add(2, -j)
                monthList.add(time)
            }
        }
        monthList.reverse()
        months = monthList
    }

    fun purchasesState(): MutableState<Resource<List<PurchaseHistoricModel>>> = lazyScope.value

    val monthYearUseCase: MonthYearUseCase get() = lazyDependency.value as MonthYearUseCase
}
