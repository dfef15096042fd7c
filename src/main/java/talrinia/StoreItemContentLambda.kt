package talrinia

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchEvent
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchScreen
import branch.BranchModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Draws one store row for the store at `index`. The stored `changedFlags` are passed on with bit 0
 * set, and the incoming `changed` is ignored.
 */
class StoreItemContentLambda(
	private val screen: InformBranchScreen,
	private val store: BranchModel,
	private val index: Int,
	private val onItemSelected: Function1<InformBranchEvent, Unit>,
	private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

	override operator fun invoke(composer: Composer, changed: Int) {
		// `index` and `onItemSelected` are passed through unchanged.
		screen.renderContinueButton(store, index, onItemSelected, composer, changedFlags or 1)
	}
}
