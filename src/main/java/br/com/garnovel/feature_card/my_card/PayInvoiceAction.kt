/*
 * Calls navigateToCardPage with "Pagar fatura", then onCancel on the card view model.
 */
package br.com.garnovel.feature_card.my_card

class PayInvoiceAction(
    private val fragment: MyCardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCardPage("Pagar fatura")
        fragment.cardViewModel.onCancel()
    }
}
