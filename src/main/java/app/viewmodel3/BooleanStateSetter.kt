package app.viewmodel3

import app.fragments.postSuccess

internal class BooleanStateSetter(
    private val owner: SubscriptionViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // Reads statusState.value on each call, so it posts into the current state.
        owner.statusState.value.postSuccess(p1)
    }
}
