package my_card.actions

import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Reports "best_day_to_buy" and navigates the card view model. */
class BestDayToBuyAction(
    private val fragment: MyCardFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        MyCardFragment.navigateToCardPage(fragment, "best_day_to_buy")
        // The flag p1 is unused; only the reporting and the navigation run.
        fragment.cardSheetViewModel.navigateTo(0x24)
    }
}
