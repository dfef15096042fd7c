/*
 * Posts each received active promotion model as a success on cadastroState, which
 * PromotionErrorHandler also feeds.
 */
package app.home2

import app.promotion.ItemsActivePromotionModel
import state.postSuccess

internal class PromotionResultHandler(private val viewModel: MainViewModel) : (ItemsActivePromotionModel) -> Unit {
    override fun invoke(it: ItemsActivePromotionModel) {
        viewModel.cadastroState.postSuccess(it)
    }
}
