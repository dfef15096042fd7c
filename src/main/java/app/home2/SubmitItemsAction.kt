/*
 * No-argument action that, when called, hands the captured promotion list to the fragment's
 * dismissPromotion.
 */
package app.home2

import app.promotion.ActivePromotionModel
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment

internal class SubmitItemsAction(
    private val fragment: MyAccountHomeFragment,
    private val items: List<ActivePromotionModel>
) : Function0<Unit> {
    override fun invoke() {
        fragment.dismissPromotion(items)
    }
}
