package app.zenrerix.ui

import br.com.garnovel.feature_my_account.prize_draw_result.ZenreRixResultFragment
import functions.TwoArgFunction
import lambdabase.BaseLambda
import runtime.NodeComposer

class ZenreRixResultRefreshLambda(
    val fragment: ZenreRixResultFragment,
    val expanded: Boolean,
    val changed: Int,
    val stateMask: Int
) : BaseLambda(2), TwoArgFunction {
    override fun invoke(composer: Any?, changedValue: Any?): Any? {
        // The stored changed flags get the lowest bit set; stateMask and expanded pass through,
        // and changedValue is ignored.
        fragment.confettiAnimation(changed or 1, stateMask, composer as NodeComposer, expanded)
        return Unit
    }
}
