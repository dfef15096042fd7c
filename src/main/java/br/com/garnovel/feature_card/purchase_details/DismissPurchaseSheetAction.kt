/*
 * Dismisses the fragment's current sheet if one exists, then always clears fragment.sheet to null.
 */
package br.com.garnovel.feature_card.purchase_details

class DismissPurchaseSheetAction(
    private val fragment: PurchaseDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.sheet?.dismissAllowingStateLoss().also {
            fragment.sheet = null
        }
    }
}
