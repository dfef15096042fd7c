/*
 * Another empty singleton () -> Unit, identical in behaviour to NoOpAction and NoOpDismissAction.
 */
package card.callbacks

object NoOpRetryAction : () -> Unit {
    override fun invoke() = Unit
}
