/*
 * Calls onLoaded on the fragment's callbacks value as read at each invocation.
 */
package br.com.garnovel.feature_my_account.premium_truck

class ReloadPaymentOptionsAction(private val fragment: SeltaDorPaymentOptionFragment) : () -> Unit
{
    override fun invoke() {
        fragment.callbacks.value.onLoaded()
    }
}
