/*
 * Dismisses the fragment's primary sheet, if one exists, then clears its reference.
 */
package br.com.garnovel.feature_my_account.premium_truck

class DismissPrimarySheetAction(private val fragment: SeltaDorPaymentOptionFragment) : () -> Unit
{
    override fun invoke() {
        fragment.primarySheet?.dismissAllowingStateLoss()
        fragment.primarySheet = null
    }
}
