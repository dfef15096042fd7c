package app.viewmodel3

import app.fragments.postException

internal class ErrorStateSetter(
    private val owner: DetailViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Failure side of OutcomeStateSetter; both write to detailState.
        owner.detailState.postException(error)
    }
}
