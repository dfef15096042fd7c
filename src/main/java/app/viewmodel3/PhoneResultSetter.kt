/*
 * Publishes a received payment model into the SubscriptionViewModel's priceState;
 * AddressErrorReporter posts the failures there.
 */
package app.viewmodel3

import app.fragments.postSuccess
import seltador.SeltaDorPaymentModel

internal class PhoneResultSetter(
    private val owner: SubscriptionViewModel,
) : Function1<SeltaDorPaymentModel, Unit> {
    override fun invoke(model: SeltaDorPaymentModel) {
        owner.priceState.postSuccess(model)
    }
}
