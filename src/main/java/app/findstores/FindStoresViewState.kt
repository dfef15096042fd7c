package app.findstores

import base.BaseViewState
import br.com.garnovel.feature_my_account.find_store.FindStoresScreen
import branch.BranchModel
import kotlinx.coroutines.flow.Flow
import location.LocationClient

/**
 * Only error and locationClient are mutable; other changes go through copy.
 */
data class FindStoresViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    var locationClient: LocationClient? = null,
    val stores: Flow<n5.t1_2<BranchModel>>? = null,
    val currentAddressValue: String? = null,
    val listStores: o5.a_2<BranchModel>? = null,
    val itemSelected: Int = 0,
    val cepViewState: Boolean = false,
    val isPagingError: Boolean = false,
    val notRequest: Boolean = false,
    val screen: FindStoresScreen = FindStoresScreen(),
    val searchInput: String = "",
    val cep: String = ""
) : BaseViewState(null, false) {
    // The base state stays empty; loading and error come from the overriding properties.
    override fun clearError() {
        // Only error is cleared; isLoading and the other fields keep their values.
        error = null
    }
}
