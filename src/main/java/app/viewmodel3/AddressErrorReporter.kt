/*
 * Posts each failure it receives into the owning SubscriptionViewModel's priceState as an
 * exception.
 */
package app.viewmodel3

import app.fragments.postException

internal class AddressErrorReporter(
    private val owner: SubscriptionViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        owner.priceState.postException(error)
    }
}
