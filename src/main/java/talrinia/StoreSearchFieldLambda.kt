package talrinia

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchEvent
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchScreen
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Draws the search field from the captured `text`. Selection events go to `onSelected`.
 */
class StoreSearchFieldLambda(
	private val screen: InformBranchScreen,
	private val text: String,
	private val onSelected: Function1<InformBranchEvent, Unit>,
	private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

	/**
	 * The incoming `changed` is ignored. The stored flags are passed on with bit 0 set.
	 */
	override operator fun invoke(composer: Composer, changed: Int) {
		screen.renderSearchField(text, onSelected, composer, changedFlags or 1)
	}
}
