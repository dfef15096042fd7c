/*
 * Snapshot of the find-store screen, replaced through copy and setState by this package's
 * handlers: LocationReceiver fills cep, CepStateUpdater toggles cepViewState and ShowErrorHandler
 * sets error.
 */
package app.findstores

import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import base.BaseViewState
import br.com.garnovel.feature_my_account.find_store.FindStoresScreen
import branch.BranchModel
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.flow.Flow

data class FindStoresViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    var locationClient: FusedLocationProviderClient? = null,
    val stores: Flow<PagingData<BranchModel>>? = null,
    val currentAddressValue: String? = null,
    val listStores: LazyPagingItems<BranchModel>? = null,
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
        // This mutates the instance in place rather than producing a copy, so every holder of the
        // same object sees the cleared error.
        error = null
    }
}
