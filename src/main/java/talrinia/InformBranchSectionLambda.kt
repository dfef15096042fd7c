package talrinia

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchScreen

/**
 * Draws the "no store found" section.
 */
class InformBranchSectionLambda(private val screen: InformBranchScreen) {

	/**
	 * Re-renders the screen's part with the captured values.
	 */
	@Composable
	operator fun invoke() {
		screen.renderNoStoreFound()
	}
}
