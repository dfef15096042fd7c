/*
 * Lists the actions the drawing-winners screen sends to its view model. Each action carries only
 * the values its dispatch branch copies into state or uses to build a paging query.
 */
package br.com.garnovel.feature_my_account.drawing_winners

import androidx.paging.compose.LazyPagingItems
import app.luckynumber.LuckyNumberInfoModel

/**
 * Each subclass is handled by one branch of BraleVexViewModel.dispatch, so adding a subclass
 * means adding a branch there.
 */
sealed class BraleVexAction {

    object NavigateBack : BraleVexAction()

    /**
     * The paging items and the loading and error flags are stored as given, so the screen decides
     * when paging counts as loading or failed.
     */
    data class GetInfoPaging(val serviceList: LazyPagingItems<LuckyNumberInfoModel>?,val isLoading: Boolean,val isPagingError: Boolean) : BraleVexAction()

    /**
     * A null serviceType is allowed. Together with month and year, it is compared against the last
     * query so that an identical request reuses the existing pager.
     */
    data class GetLuckyNumberList(val serviceType: Int?,val month: Int,val year:Int) : BraleVexAction()

    /**
     * Expected range is 1 to 12; any other month yields an empty name.
     */
    data class GetMonthName(val month: Int) : BraleVexAction()

    data class GetReferencesScreen(val screen: BraleVexScreen) : BraleVexAction()

    data class SetServiceList(val serviceList: List<LuckyNumberInfoModel>) : BraleVexAction()

    /**
     * Stored in state as Pair(first = month, second = year).
     */
    data class UpdateDate(val month: Int,val year: Int) : BraleVexAction()

    data class UpdateShowDatePicker(val showDatePicker: Boolean) : BraleVexAction()

    data class UpdateItemSelected(val itemSelected: Int) : BraleVexAction()

    data class UpdateServiceType(val serviceType: Int?) : BraleVexAction()

    data class UpdateTabList(val tabList: Boolean) : BraleVexAction()
}
