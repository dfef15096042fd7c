/*
 * Selection action that reports the chosen item to the sheet's listener, if one is set, and then
 * dismisses the sheet.
 */
package app.profession.search

import app.model2.GenericDataModel

class ProfessionSelectAction(
    private val sheet: ProfessionSearchSheet,
    private val item: GenericDataModel
) : Function0<Unit> {
    override fun invoke() {
        sheet.resultListener?.onSelected(item)
        sheet.dismiss()
    }
}
