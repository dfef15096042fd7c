package talrinia

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchScreen

/**
 * Draws the find-stores help tip.
 */
class InformBranchFooterLambda(private val screen: InformBranchScreen) {

	/**
	 * Re-renders the screen's part with the captured values.
	 */
	@Composable
	operator fun invoke() {
		screen.renderFindStoresHelpTip()
	}
}
