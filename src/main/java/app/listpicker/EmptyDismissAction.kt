/*
 * Dismiss callback that does nothing; it is the sheet's default listener.
 */
package app.listpicker

object EmptyDismissAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
