package my_card.actions

import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Dismisses the condition dialog and clears its reference. */
class DismissSheetAction(
    private val fragment: MyCardFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.conditionDialog?.dismissAllowingStateLoss()
        // Clearing the reference makes BuyOnlineAction build a fresh dialog next time.
        fragment.conditionDialog = null
    }
}
