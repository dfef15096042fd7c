/*
 * Calls navigateToCardPage with "contract_premium", then onReset on the fragment's card view
 * model.
 */
package br.com.garnovel.feature_card.my_card

class ContractPremiumAction(
    private val fragment: MyCardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCardPage("contract_premium")
        fragment.cardViewModel.onReset()
    }
}
