/*
 * Singleton () -> Unit whose invoke does nothing, behaving exactly like NoOpAction.
 */
package card.callbacks

object NoOpDismissAction : () -> Unit {
    override fun invoke() = Unit
}
