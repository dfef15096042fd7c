package br.com.garnovel.feature_card.purchase_details

// Fecha o bottom sheet e limpa a referência interna
class PurchaseDetailsSheetDismisser(private val fragment: PurchaseDetailsFragment) : Function0<Unit> {
    override operator fun invoke() {
        fragment.bottomSheet?.dismissAllowingStateLoss()
        // Clearing the field makes a repeated call a no-op through the safe call above.
        fragment.bottomSheet = null
    }
}
