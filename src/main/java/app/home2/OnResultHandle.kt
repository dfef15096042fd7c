/*
 * Posts each received LiveBlackFridayInfoModel as a success on reportFlow, the same state
 * OnErrorHandle feeds.
 */
package app.home2

import data.live.LiveBlackFridayInfoModel
import state.postSuccess

class OnResultHandle(private val viewModel: MainViewModel) :
    (LiveBlackFridayInfoModel) -> Unit {
    override fun invoke(it: LiveBlackFridayInfoModel) {
        viewModel.reportFlow.postSuccess(it)
    }
}
