package app.countdown

import k1.j_2
import w2.b_2

/**
 * Recomposes the status header with the captured arguments.
 */
class ScreenRecomposeLambda(
    private val fragment: ProcessFeedbackFragment,
    private val id: Int,
    private val defaultTimeout: b_2,
    private val message: b_2,
    private val changed: Int
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, recomposeChanged: Int) {
        // recomposeChanged is ignored; the captured mask is reused with bit 0x1 forced on.
        ProcessFeedbackFragment.renderStatusHeader(fragment, id, defaultTimeout, message, composer, changed or 0x1)
    }
}
