/*
 * Gathers everything the drawing winners screen shows into one data class: loading and error flags
 * shared with BaseViewState, the paging flow and loaded LuckyNumberInfoModel items, the chosen
 * service, month and year filters, and UI flags such as the date picker and selected item.
 */
package app.bralevex

import br.com.garnovel.feature_my_account.drawing_winners.BraleVexScreen
import app.luckynumber.LuckyNumberInfoModel
import app.format.currentDate
import app.format.monthNumber
import insurance.query.ProductType
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import java.util.Calendar
import app.base.BaseViewState

/**
 * The date default reads the clock each time an instance is built. In January it gives (12, last
 * year), and in March it gives (2, this year).
 */
data class BraleVexViewState(

    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val responseList: Flow<PagingData<LuckyNumberInfoModel>>? = emptyFlow(),
    val currentService: Int? = null,
    val currentMonth: Int? = null,
    val currentYear: Int? = null,
    val serviceList:List<ProductType>? = emptyList(),
    val serviceType:Int? = null,
    // Defaults to the previous month (1-12) and its year
    val date:Pair<Int,Int>? = Pair((
            if(currentDate().monthNumber()==1)12 else currentDate().monthNumber().minus(1)), (if(currentDate().monthNumber()==1)(Calendar.getInstance().get(Calendar.YEAR)-1) else Calendar.getInstance().get(Calendar.YEAR))),
    val luckyNumberList:LazyPagingItems<LuckyNumberInfoModel>? = null,
    val list:List<LuckyNumberInfoModel> = emptyList(),
    val isPagingError:Boolean = false,
    val showDatePicker:Boolean=false,
    val itemSelected:Int = -1,
    val screen:BraleVexScreen = BraleVexScreen(),
    val monthName:String = "",
    val serviceIcon:Int = 0,
    val isTabList:Boolean = false,

    ) : BaseViewState(error, isLoading) {
    /**
     * These read the live fields, so errorState turns null after clearError.
     */
    val errorState: Throwable?
        get() = error
    /**
     * Java code sees this getter as loadingStateOf.
     */
    @get:JvmName("loadingStateOf")
    val isLoadingState: Boolean
        get() = isLoading


    /**
     * This changes the error on this instance instead of making a copy. Because error is a var
     * constructor property, the data class equals and hashCode change with it.
     */
    override fun clearError() {
        error = null
    }


}
