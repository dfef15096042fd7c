/*
 * Wraps a no-argument lambda in a class that is itself callable as () -> Unit.
 */
package app.ui.tabs

internal class InvokeAction(val action: () -> Unit): () -> Unit {

	override fun invoke() = action()
}
