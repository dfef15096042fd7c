package app.main

import app.fragments.postSuccess

class VisibilityAction(
    val presenter: SessionViewModel,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Posts the Boolean to realtimeConfigState; LoadingFlagAction posts to remoteConfigState instead.
        presenter.realtimeConfigState.value.postSuccess(it)
    }
}
