/*
 * Default do-nothing handler for the reason button in UnlockOptionsSection.
 */
package app.addresses

object EmptyReasonAction : () -> Unit {
    override fun invoke() {}
}
