/*
 * Composable wrapper that draws the screen's continue button for one store and its index,
 * forwarding the event callback; the drawing itself is done by
 * InformBranchScreen.renderContinueButton.
 */
package talrinia

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchEvent
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchScreen
import branch.BranchModel

/**
 * Draws one store row for the store at `index`.
 */
class StoreItemContentLambda(
	private val screen: InformBranchScreen,
	private val store: BranchModel,
	private val index: Int,
	private val onItemSelected: (InformBranchEvent) -> Unit
) {

	@Composable
	operator fun invoke() {
		screen.renderContinueButton(store, index, onItemSelected)
	}
}
