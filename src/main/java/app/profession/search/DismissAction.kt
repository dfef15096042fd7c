/*
 * Close action for the profession search sheet that logs the click before dismissing the sheet.
 */
package app.profession.search

class DismissAction(private val sheet: ProfessionSearchSheet) : Function0<Unit> {
    override fun invoke() {
        sheet.logButtonClick("close")
        sheet.dismiss()
    }
}
