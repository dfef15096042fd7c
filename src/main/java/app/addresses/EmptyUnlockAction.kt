/*
 * Default do-nothing handler for the unlock button in UnlockOptionsSection.
 */
package app.addresses

object EmptyUnlockAction : () -> Unit {
    override fun invoke() {}
}
