/*
 * Defines the closed set of events that the find-store code sends through onAction callbacks.
 * Because the class is sealed, a when over it can cover every case without an else branch.
 */
package br.com.garnovel.feature_my_account.find_store

import branch.BranchModel
import androidx.paging.compose.LazyPagingItems

sealed class FindStoreAction {
    data class GetReferencesScreen(val screen: FindStoresScreen) : FindStoreAction()
    data class GetInfoPaging(
        val listStores: LazyPagingItems<BranchModel>?,
        val isPagingError: Boolean,
        val isLoading: Boolean
    ): FindStoreAction()

    object Init: FindStoreAction()
    data class PastingNumberToCall(val number: String) : FindStoreAction()
    data class HowGetToLocationOnMaps(val latitude: Double, val longitude: Double) : FindStoreAction()
    object Search : FindStoreAction()
    object Clear : FindStoreAction()
    object ClearSearch : FindStoreAction()
    data class SearchNearbyBranches(val searchInput: String) : FindStoreAction()
    /**
     * StoreItemContent sends the tapped row's index here, or 999 when that row is already the
     * expanded one.
     */
    data class UpdateItemSelected(val itemSelected: Int): FindStoreAction()
    data class UpdateSearchInput(val searchInput: String): FindStoreAction()
    data class ValidateCep(val cep: String): FindStoreAction()
}
