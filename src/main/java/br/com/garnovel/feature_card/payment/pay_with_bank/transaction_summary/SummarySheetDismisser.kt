package br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary

// Fecha o bottom sheet e libera a referência interna
class SummarySheetDismisser(private val fragment: PayWithBankSummaryFragment) : Function0<Unit> {
    override operator fun invoke() {
        fragment.messageDialog?.dismissAllowingStateLoss()
        // Clearing the field makes a repeated call a no-op through the safe call above.
        fragment.messageDialog = null
    }
}
