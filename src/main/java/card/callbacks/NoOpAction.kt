/*
 * Shared singleton () -> Unit whose invoke returns Unit without side effects.
 */
package card.callbacks

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
