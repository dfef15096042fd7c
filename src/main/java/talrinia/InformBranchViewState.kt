/*
 * Immutable snapshot of the branch-selection screen: loading and error flags, search text,
 * selected index, flags that switch screen sections on or off, and store results either as a plain
 * list or as a paged flow.
 */
package talrinia

import androidx.paging.PagingData
import base.BaseViewState
import branch.BranchModel
import kotlinx.coroutines.flow.Flow
import com.google.android.gms.location.FusedLocationProviderClient

data class InformBranchViewState(
	override val isLoading: Boolean = false,
	override var error: Throwable? = null,
	val itemSelected: Int = 0,
	val searchInput: String = "",
	val locationClient: FusedLocationProviderClient? = null,
	val bodyScreen: Boolean = false,
	val validateScreen: Boolean = false,
	val helpTipScreen: Boolean = true,
	val showOnboarding: Boolean = true,
	val storesList: List<BranchModel> = emptyList(),
	val stores: Flow<PagingData<BranchModel>>? = null,
	val currentAddressValue: String? = null
) : BaseViewState(error, isLoading) {

	/**
	 * This changes this instance in place because error is its only var; copies made earlier keep
	 * their own error.
	 */
	override fun clearError() {
		error = null
	}
}
