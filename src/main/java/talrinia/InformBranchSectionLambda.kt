package talrinia

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchScreen
import kotlin.jvm.functions.Function2

/**
 * Draws the "no store found" section.
 */
class InformBranchSectionLambda(private val screen: InformBranchScreen, private val changedFlags: Int) : Function2<Composer, Int, Unit> {

	/**
	 * The incoming `changed` is ignored. Only the stored flags, with bit 0 set, are passed on.
	 */
	override operator fun invoke(composer: Composer, changed: Int) {
		screen.renderNoStoreFound(composer, changedFlags or 1)
	}
}
