/*
 * Dismisses secondarySheet, if set, allowing state loss, and then nulls the field, so a second
 * call does nothing further.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment

internal class BottomSheetDismissAction(private val fragment: UpdateBasicDataItemsFragment) :
    Function0<Any?> {
    override fun invoke(): Any? {
        fragment.secondarySheet?.dismissAllowingStateLoss()
        fragment.secondarySheet = null
        return Unit
    }
}
