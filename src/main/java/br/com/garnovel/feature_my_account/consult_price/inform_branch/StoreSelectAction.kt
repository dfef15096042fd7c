/*
 * Click handler that reports its row's index as ChangeItemSelected.
 */
package br.com.garnovel.feature_my_account.consult_price.inform_branch

class StoreSelectAction( val index: Int, val onEvent: (InformBranchEvent) -> Unit):() -> Unit  {
    override fun invoke() {
        onEvent(InformBranchEvent.ChangeItemSelected(index))
    }
}
