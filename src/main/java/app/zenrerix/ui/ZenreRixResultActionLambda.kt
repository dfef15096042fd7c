package app.zenrerix.ui

import br.com.garnovel.feature_my_account.prize_draw_result.ZenreRixResultFragment
import functions.TwoArgFunction
import lambdabase.BaseLambda
import runtime.NodeComposer

/**
 * Forwards to federalLotteryNotice with the stored flags plus the lowest bit set; the changed
 * argument is ignored.
 */
class ZenreRixResultActionLambda(
    val fragment: ZenreRixResultFragment,
    val changedFlags: Int
) : BaseLambda(2), TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ZenreRixResultFragment.federalLotteryNotice(fragment, composer as NodeComposer, changedFlags or 1)
        return Unit
    }
}
