/*
 * Shows the profession search sheet and creates it only when the fragment holds none; the new
 * sheet reports to the fragment as its listener, and dismissing it runs SheetDismissCallback,
 * which nulls the field again.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment
import fragments.showDialogOnce
import app.profession.search.ProfessionSearchSheet

internal class SheetShowAction(private val fragment: UpdateBasicDataItemsFragment) :
    Function0<Any?> {
    override fun invoke(): Any? {
        if (fragment.professionSheet == null) {
            val sheet = ProfessionSearchSheet()
            sheet.listener = fragment
            sheet.onDismissEvent = SheetDismissCallback(fragment)
            fragment.professionSheet = sheet
        }
        // Runs for both new and reused sheets.
        fragment.professionSheet?.showDialogOnce(fragment)
        return Unit
    }
}
