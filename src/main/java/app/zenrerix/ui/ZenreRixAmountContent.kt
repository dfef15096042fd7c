/*
 * A two-argument composable body that draws an animation at full width, using the current value of
 * the amount state as its source and the weight state as its progress.
 */
package app.zenrerix.ui

import animations.AnimationSource
import animations.AnimationSourceHolder
import animations.AnimationViews
import animations.ProgressState
import animations.ProgressStateHolder
import foundationlayout.SizeKt
import functions.TwoArgFunction
import lambdabase.BaseLambda
import layout.ContentScaling
import runtime.NodeComposer
import limit.usecase.UiModifier

class ZenreRixAmountContent(
    amountState: AnimationSourceHolder,
    weightState: ProgressStateHolder
) : BaseLambda(2), TwoArgFunction {
    val amountState: AnimationSource = amountState
    val weightState: ProgressState = weightState

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val nodeComposer = composer as NodeComposer
        // When the change flags masked with 0xb equal 2 and the composer can skip, the whole group
        // is skipped and the animation is not emitted again.
        if (((changed as Number).toInt() and 0xb) == 2 && nodeComposer.skipping()) {
            nodeComposer.skipToGroupEnd()
        } else {
            AnimationViews.animation(
                amountState.value,
                (weightState.value as Number).toFloat(), SizeKt.fillMaxWidth(UiModifier.Companion), false, false, false,
                null, false, null, null, ContentScaling.Companion.defaultScale, false, nodeComposer, 392, 6, 3064
            )
        }
        return Unit
    }
}
