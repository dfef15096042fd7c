/*
 * Runs the wrapped action, then refreshes the fragment's status using its current feedback type
 * and CPF.
 */
package app.countdown

class ActionThenRefreshLambda(
    private val action: () -> Unit,
    private val fragment: ProcessFeedbackFragment
) : () -> Unit {
    override fun invoke() {
        action.invoke()
        fragment.onStatusUpdated(fragment.feedbackType, fragment.userCpf)
    }
}
