/*
 * Starts a pre-sale fetch by marking the subscription view model's price state as loading, then
 * running its fetch use case with the fragment's pre-sale identifier.
 */
package br.com.garnovel.feature_my_account.premium_truck

import app.fragments.postLoading
import app.viewmodel3.AddressErrorReporter
import app.viewmodel3.PhoneResultSetter

class PreSaleRequestAction(private val fragment: SeltaDorPaymentOptionFragment) : () -> Unit
{
    override fun invoke() {
        postLoading(fragment.subscriptionViewModel.priceState)
        fragment.subscriptionViewModel.fetchPresaleUseCase.value.execute(
            fragment.preSaleGuid,
            AddressErrorReporter(fragment.subscriptionViewModel),
            PhoneResultSetter(fragment.subscriptionViewModel)
        )
    }
}
