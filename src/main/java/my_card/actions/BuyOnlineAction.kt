/*
 * Reports the online purchase tap, then shows the card status dialog, building it lazily with its
 * offer and dismiss callbacks.
 */
package my_card.actions

import app.fragments.showDialogOnce
import app.offers.card.CardStatusDialog
import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Reports "buy_online" and shows the CardStatusDialog, creating it on first use. */
class BuyOnlineAction(
    private val fragment: MyCardFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        MyCardFragment.navigateToCardPage(fragment, "buy_online")
        val dialog = fragment.conditionDialog
        // The dialog is built only when none is stored, so isEnabled keeps the value read at that
        // moment; DismissSheetAction nulls the field, so the next tap builds a fresh dialog.
        if (dialog == null) {
            val newDialog = CardStatusDialog()
            newDialog.onSeeOffer = OpenTopOffersAction(fragment)
            newDialog.isEnabled = fragment.viewModel.onlinePurchaseAllowed
            newDialog.onDismissCallback = DismissSheetAction(fragment)
            fragment.conditionDialog = newDialog
        }
        val dialogRef = fragment.conditionDialog
        if (dialogRef != null) {
            showDialogOnce(dialogRef, fragment)
        }
    }
}
