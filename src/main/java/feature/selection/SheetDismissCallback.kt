/*
 * Dismisses professionSheet, allowing state loss, and clears the field, so SheetShowAction builds
 * a fresh sheet next time.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment

internal class SheetDismissCallback(private val fragment: UpdateBasicDataItemsFragment) :
    Function0<Any?> {
    override fun invoke(): Any? {
        fragment.professionSheet?.dismissAllowingStateLoss()
        fragment.professionSheet = null
        return Unit
    }
}
