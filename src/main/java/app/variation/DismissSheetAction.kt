/*
 * Click callback that closes the given variation sheet when invoked.
 */
package app.variation

class DismissSheetAction (private val sheet: VariationSheet) : (() -> Unit) {
    override fun invoke() {
        sheet.dismiss()
    }
}
