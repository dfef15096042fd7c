/*
 * Posts each failure into the DetailViewModel's errorState, which ResultFlagSetter fills on
 * success.
 */
package app.viewmodel3

import app.fragments.postException

internal class ErrorReporter(
    private val owner: DetailViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        owner.errorState.postException(error)
    }
}
