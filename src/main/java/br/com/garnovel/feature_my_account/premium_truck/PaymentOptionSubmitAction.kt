/*
 * Passes the fragment's pre-sale identifier to onLog on the callbacks value current at call time.
 */
package br.com.garnovel.feature_my_account.premium_truck

class PaymentOptionSubmitAction(private val fragment: SeltaDorPaymentOptionFragment) : () -> Unit
{
    override fun invoke() {
        fragment.callbacks.value.onLog(fragment.preSaleGuid)
    }
}
