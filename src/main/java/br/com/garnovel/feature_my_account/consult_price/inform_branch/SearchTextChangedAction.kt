package br.com.garnovel.feature_my_account.consult_price.inform_branch

class SearchTextChangedAction( val onEvent: (InformBranchEvent) -> Unit): (String) -> Unit {
    /**
     * Passes each text change on unchanged as ChangeSearchInput.
     */
    override fun invoke(it: String) {
        onEvent(InformBranchEvent.ChangeSearchInput(it))
    }
}
