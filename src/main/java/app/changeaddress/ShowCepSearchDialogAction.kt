/*
 * Logs the click, then opens the CEP search bottom sheet. The sheet is created once, and later
 * clicks reuse the stored instance.
 */
package app.changeaddress

import address.search.AddressSearchFragment
import app.fragments.showDialogOnce
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment

class ShowCepSearchDialogAction(private val fragment: ChangeInformCepFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackButtonClick("change_inform_cep", "search_cep")
        if (fragment.bottomSheetDialog == null) {
            val dismissAction = DismissCepBottomSheet(fragment)
            fragment.bottomSheetDialog = AddressSearchFragment().apply {
                // The fragment is set as the listener, and closing the sheet runs the dismiss
                // action.
                listener = fragment
                onClose = dismissAction
            }
        }
        fragment.bottomSheetDialog?.showDialogOnce(fragment)
    }
}
