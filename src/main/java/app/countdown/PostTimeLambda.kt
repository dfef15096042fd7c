package app.countdown

import common.postSuccess

class PostTimeLambda(val viewModel: CountdownViewModel) : (Long) -> Unit {
    override fun invoke(l: Long) {
        // Posts the raw milliseconds; no text formatting is applied here.
        viewModel.getRemainingMillisState().postSuccess(l)
    }
}
