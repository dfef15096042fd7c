package app.countdown

import k1.j_2

/**
 * Recomposes the card with the captured arguments.
 */
class DialogContentLambda(
    private val fragment: ProcessFeedbackFragment,
    private val title: String,
    private val icon: String,
    private val message: String,
    private val colors: Boolean,
    private val showDialog: () -> Unit,
    private val changed: Int,
    private val changed1: Int
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, recomposeChanged: Int) {
        // recomposeChanged is ignored; the first captured mask gets bit 0x1 forced on, while
        // changed1 passes through unchanged.
        ProcessFeedbackFragment.renderCard(
            fragment, title, icon, message, colors, showDialog, composer,
            changed or 0x1,
            changed1
        )
    }
}
