package br.com.garnovel.feature_my_account.consult_price.inform_branch

import branch.BranchModel

class ContinueAction(val screen : InformBranchScreen, val store: BranchModel?, val onEvent: (InformBranchEvent) -> Unit): () -> Unit {
    override fun invoke() {
        screen.trackButtonClick(
            "inform_branch_screen",
            "continue")
        // With no store chosen the click is still tracked, but DefineNavigation is not sent.
        store?.apply {
            onEvent(InformBranchEvent.DefineNavigation(this))
        }
    }
}
