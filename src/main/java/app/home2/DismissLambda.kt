/*
 * Click handler that dismisses the given error dialog fragment when invoked.
 */
package app.home2

internal class DismissLambda(val bottomSheetFragment: ErrorDialogFragment) : Function0<Unit> {
    override fun invoke() {
        bottomSheetFragment.dismiss()

    }

}
