/*
 * Posts each failure it receives into the SolicitationViewModel's submittingState as an exception.
 */
package app.viewmodel3

import app.fragments.postException

internal class PhoneErrorSetter(
    private val owner: SolicitationViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        owner.submittingState.postException(error)
    }
}
