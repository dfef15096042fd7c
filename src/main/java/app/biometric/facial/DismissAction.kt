/*
 * Function object that calls dismiss on the fragment's view model when invoked.
 */
package app.biometric.facial

internal class DismissAction(private val f: FacialBiometricsFragment):  () -> Unit {
    override fun invoke() {
        f.viewModel.dismiss()
    }
}
