/*
 * Dismisses and nulls bestDayDialog, so the next ShowNegotiationSheetAction creates a fresh
 * CampaignDialog.
 */
package br.com.garnovel.feature_card.my_card

class DismissNegotiationSheetAction(
    private val fragment: MyCardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.bestDayDialog?.dismissAllowingStateLoss()
        fragment.bestDayDialog = null
    }
}
