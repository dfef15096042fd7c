package talrinia

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchScreen
import kotlin.jvm.functions.Function2

/**
 * Draws the find-stores help tip.
 */
class InformBranchFooterLambda(private val screen: InformBranchScreen, private val changedFlags: Int) : Function2<Composer, Int, Unit> {

	/**
	 * The incoming `changed` is ignored. Only the stored flags, with bit 0 set, are passed on.
	 */
	override operator fun invoke(composer: Composer, changed: Int) {
		screen.renderFindStoresHelpTip(composer, changedFlags or 1)
	}
}
