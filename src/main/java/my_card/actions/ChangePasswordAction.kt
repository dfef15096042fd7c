/*
 * Reports the change-password tap and asks the card sheet view model to start a card password
 * update; the boolean argument is unused.
 */
package my_card.actions

import app.home.UpdateType
import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Reports "change_password" and starts the card password update. */
class ChangePasswordAction(
    private val fragment: MyCardFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        MyCardFragment.navigateToCardPage(fragment, "change_password")
        fragment.cardSheetViewModel.startUpdate(UpdateType.PASSWORD_CARD)
    }
}
