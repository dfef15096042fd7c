/*
 * Composable wrapper that renders the screen's search field with the captured text and event
 * callback; the text is fixed at construction, so new input needs a new instance.
 */
package talrinia

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchEvent
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchScreen

class StoreSearchFieldLambda(
	private val screen: InformBranchScreen,
	private val text: String,
	private val onSelected: (InformBranchEvent) -> Unit
) {

	/**
	 * Re-renders the screen's part with the captured values.
	 */
	@Composable
	operator fun invoke() {
		screen.renderSearchField(text, onSelected)
	}
}
