/*
 * When invoked, this callback calls the fragment's onCardShown.
 */
package app.countdown

class TimerResetLambda(
    private val fragment: ProcessFeedbackFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onCardShown()
    }
}
