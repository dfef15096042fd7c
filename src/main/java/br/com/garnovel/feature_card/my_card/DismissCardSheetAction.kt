/*
 * Dismisses the card bottom sheet and nulls it, so ShowCardSheetAction builds a new one next time.
 */
package br.com.garnovel.feature_card.my_card

class DismissCardSheetAction(
    private val fragment: MyCardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.bottomSheetDialog?.dismissAllowingStateLoss()
        fragment.bottomSheetDialog = null
    }
}
