/*
 * Dismisses the fragment's secondary sheet, if one exists, then clears its reference.
 */
package br.com.garnovel.feature_my_account.premium_truck

class DismissSecondarySheetAction(private val fragment: SeltaDorPaymentOptionFragment) : () -> Unit
{
    override fun invoke() {
        fragment.secondarySheet?.dismissAllowingStateLoss()
        fragment.secondarySheet = null
    }
}
