/*
 * Posts each received millisecond value as a success into the view model's didExpire state.
 */
package app.countdown

import app.fragments.postSuccess

class PostTimeLambda(val viewModel: CountdownViewModel) : (Long) -> Unit {
    override fun invoke(l: Long) {
        viewModel.getRemainingMillisState().postSuccess(l)
    }
}
