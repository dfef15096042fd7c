/*
 * Dismisses the fragment's expiration dialog if present, allowing state loss, then nulls its
 * reference.
 */
package br.com.garnovel.feature_card.my_card

class DismissContractSheetAction(
    private val fragment: MyCardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.expirationDialog?.dismissAllowingStateLoss()
        fragment.expirationDialog = null
    }
}
