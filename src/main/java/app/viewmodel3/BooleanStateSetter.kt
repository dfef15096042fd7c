package app.viewmodel3

import app.fragments.postSuccess

internal class BooleanStateSetter(
    private val owner: SubscriptionViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(status: Boolean) {
        // Posts into statusState on each call.
        owner.statusState.postSuccess(status)
    }
}
