package br.com.garnovel.feature_card.purchase_details

// Solicita a antecipação via ViewModel com texto vazio e lista vazia
class PurchaseAdvanceSubmitClick(private val fragment: PurchaseAdvancePaymentFragment) : Function0<Unit> {
    override operator fun invoke() {
        // The arguments are fixed and do not include the amounts shown on screen.
        // Opens the advance payment with no total and no months (StatementView.showGroup).
        fragment.viewModel.showGroup(
            "",
            emptyList()
        )
    }
}
