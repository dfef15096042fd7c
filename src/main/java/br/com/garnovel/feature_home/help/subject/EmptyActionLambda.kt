/*
 * Zero-argument callback that reports a back event to the given handler.
 */
package br.com.garnovel.feature_home.help.subject

class EmptyActionLambda(private val onAction: (SubjectAction) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(SubjectAction.BackEvent)
    }
}
