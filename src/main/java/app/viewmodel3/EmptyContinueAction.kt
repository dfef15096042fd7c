/*
 * No-op default for the dialog's continue callback until a caller replaces it.
 */
package app.viewmodel3

internal object EmptyContinueAction : () -> Unit {

	override fun invoke() {

	}
}
