package app.myaccount2

import app.fragments.postSuccess
import app.promotion.ItemsActivePromotionModel

class ResultObserver(private val viewModel: AccessMyAccountViewModel) : (ItemsActivePromotionModel) -> Unit {
    override fun invoke(result: ItemsActivePromotionModel) {
        // This is the success side of StateErrorHandler. Both write to promotions.
        viewModel.promotions.postSuccess(
            result
        )
    }
}
