/*
 * Dismisses the fragment's bottom sheet, allowing state loss, then clears the field so later calls
 * do nothing.
 */
package br.com.garnovel.feature_card.payment.pay_with_bank

class DismissBottomSheetAction(private val fragment: PayWithBankAuthorizationFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.bottomSheet?.dismissAllowingStateLoss()
        fragment.bottomSheet = null
    }
}
