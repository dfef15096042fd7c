package app.main

import app.fragments.postSuccess

class RealtimeConfigSuccessAction(
    val presenter: SessionViewModel,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Posts the Boolean to realtimeConfigState; RemoteConfigSuccessAction posts to remoteConfigState instead.
        presenter.realtimeConfigState.value.postSuccess(it)
    }
}
