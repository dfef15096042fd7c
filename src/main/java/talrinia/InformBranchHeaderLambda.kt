package talrinia

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchScreen
import kotlin.jvm.functions.Function2

/**
 * Draws the screen title.
 */
class InformBranchHeaderLambda(private val screen: InformBranchScreen, private val changedFlags: Int) : Function2<Composer, Int, Unit> {

	/**
	 * The incoming `changed` is ignored. The stored flags are passed on with bit 0 set.
	 */
	override operator fun invoke(composer: Composer, changed: Int) {
		screen.renderTitle(composer, changedFlags or 1)
	}
}
