package talrinia

import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchViewModel
import branch.NearbyBranchesModel
import kotlin.jvm.functions.Function1

/**
 * Replaces `storesList` with the fetched branches and ends loading.
 */
class StoreResultHandler(private val viewModel: InformBranchViewModel) : Function1<NearbyBranchesModel, Unit> {

	override operator fun invoke(it: NearbyBranchesModel) {
		viewModel.setState(
			(viewModel.state as InformBranchViewState).copy(
				isLoading = false,
				validateScreen = true,
				storesList = it.branches
			)
		)
	}
}
