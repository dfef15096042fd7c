package app.viewmodel3

import app.fragments.postSuccess

internal class ResultFlagSetter(
    private val owner: DetailViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        // The success flag shares errorState with ErrorReporter's failures.
        owner.errorState.postSuccess(flag)
    }
}
