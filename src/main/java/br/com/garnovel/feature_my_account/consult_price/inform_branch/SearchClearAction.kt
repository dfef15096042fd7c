package br.com.garnovel.feature_my_account.consult_price.inform_branch

class SearchClearAction(val onEvent: (InformBranchEvent) -> Unit): () -> Unit {
    override fun invoke() {
        // Clearing sends an empty ChangeSearchInput, so it takes the same path as typing.
        onEvent(InformBranchEvent.ChangeSearchInput(""))
    }
}
