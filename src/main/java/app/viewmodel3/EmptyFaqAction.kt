/*
 * No-op default for the dialog's FAQ callback until a caller replaces it.
 */
package app.viewmodel3

internal object EmptyFaqAction : () -> Unit {

	override fun invoke() {

	}
}
