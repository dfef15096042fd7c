/*
 * When the address lookup fails, stops loading and sets validateScreen; the throwable itself is
 * not read.
 */
package talrinia

import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchViewModel

class LocationErrorHandler(private val viewModel: InformBranchViewModel) : (Throwable) -> Unit {

	override operator fun invoke(it: Throwable) {
		viewModel.setState(
			viewModel.state.copy(
				isLoading = false,
				validateScreen = true
			)
		)
	}
}
