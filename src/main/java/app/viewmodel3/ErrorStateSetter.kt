package app.viewmodel3

import app.fragments.postException

internal class ErrorStateSetter(
    private val owner: DetailViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // Failure side of OutcomeStateSetter; both write to getDetailState().
        owner.detailState.postException(p1)
    }
}
