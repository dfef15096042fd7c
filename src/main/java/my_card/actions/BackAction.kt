package my_card.actions

import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Reports "back" and finishes the card flow. */
class BackAction(
    private val fragment: MyCardFragment
) : (() -> Unit) {
    override fun invoke() {
        // The back event is reported before onFinish ends the flow.
        MyCardFragment.navigateToCardPage(fragment, "back")
        fragment.cardSheetViewModel.onFinish()
    }
}
