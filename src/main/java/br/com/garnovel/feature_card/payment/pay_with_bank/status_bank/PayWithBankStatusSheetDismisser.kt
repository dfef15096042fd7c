package br.com.garnovel.feature_card.payment.pay_with_bank.status_bank

// Fecha o bottom sheet e libera a referência interna
class PayWithBankStatusSheetDismisser(private val fragment: PayWithBankStatusFragment) : Function0<Unit> {
    override operator fun invoke() {
        // Dismissing with state loss allowed avoids an exception if the fragment state is already
        // saved.
        fragment.cancelDialog?.dismissAllowingStateLoss()
        // Clearing the field makes a repeated call a no-op through the safe call above.
        fragment.cancelDialog = null
    }
}
