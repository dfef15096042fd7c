package app.main

import app.fragments.postSuccess

class RemoteConfigSuccessAction(
    val presenter: SessionViewModel,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Posts the Boolean as a success value to remoteConfigState, not realtimeConfigState.
        presenter.remoteConfigState.value.postSuccess(it)
    }
}
