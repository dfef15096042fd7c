/*
 * Lazily creates the fragment's terms dialog from the purchase details and shows it once. When
 * purchase is null, the dialog gets an empty terms list and UNKNOWN validity.
 */
package br.com.garnovel.feature_card.purchase_details

import app.fragments.showDialogOnce
import service.model.ServiceDetailsModel
import service.model.ValidityStatus
import app.terms.TermsDialogFragment

internal class InitPurchaseDetailsAction(
    private val fragment: PurchaseDetailsFragment,
    private val purchase: ServiceDetailsModel?
) : (() -> Unit) {
    override fun invoke() {
        with(fragment) {
            // The dialog is built only on the first call and reused afterwards.
            if (termsDialog == null) {
                termsDialog = TermsDialogFragment.newInstance(
                    purchase?.terms ?: emptyList(),
                    purchase?.validityStatus ?: ValidityStatus.UNKNOWN,
                    PurchaseDetailsSheetDismisser(fragment),
                )
            }
            termsDialog?.showDialogOnce(fragment)
        }
    }
}
