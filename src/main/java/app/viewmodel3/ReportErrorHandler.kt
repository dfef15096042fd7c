/*
 * Posts any error as an exception into owner's dismissState, the state UpdateLongHandler posts to.
 */
package app.viewmodel3

import app.fragments.postException

class ReportErrorHandler(
    private val owner: SeltaDorViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        postException(owner.dismissState, error)
    }
}
