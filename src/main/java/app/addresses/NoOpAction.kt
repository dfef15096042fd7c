/*
 * Shared singleton callback that ignores every call and has no effect.
 */
package app.addresses

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
