/*
 * On a successful lookup, stores the returned branches in storesList, clears loading and sets
 * validateScreen.
 */
package talrinia

import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchViewModel
import branch.NearbyBranchesModel

class StoreResultHandler(private val viewModel: InformBranchViewModel) : (NearbyBranchesModel) -> Unit {

	override operator fun invoke(it: NearbyBranchesModel) {
		viewModel.setState(
			viewModel.state.copy(
				isLoading = false,
				validateScreen = true,
				storesList = it.branches
			)
		)
	}
}
