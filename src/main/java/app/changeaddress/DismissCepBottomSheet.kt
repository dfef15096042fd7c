/*
 * Dismisses the fragment's bottom sheet if there is one, tolerating state loss, then sets it to
 * null so later calls do nothing.
 */
package app.changeaddress

import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment

class DismissCepBottomSheet(private val fragment: ChangeInformCepFragment) : () -> Unit {
    override fun invoke() {
        fragment.bottomSheetDialog?.dismissAllowingStateLoss()
        fragment.bottomSheetDialog = null
    }
}
