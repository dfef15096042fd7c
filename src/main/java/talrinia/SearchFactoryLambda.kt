/*
 * Builds a NearbyBranchesRequest from the given code and the view model's address-page use case,
 * read on each invoke.
 */
package talrinia

import app.findstores.NearbyBranchesRequest
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchViewModel

class SearchFactoryLambda(private val viewModel: InformBranchViewModel, private val code: String) : Function0<NearbyBranchesRequest> {
	override operator fun invoke(): NearbyBranchesRequest {
		val value = viewModel.fetchAddressPageUseCase.value
		return NearbyBranchesRequest(code, value)
	}
}
