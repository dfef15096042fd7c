package br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary

// Notifica o fragment e repassa o botão voltar ao dispatcher da activity
class SummaryBackPressHandler(private val fragment: PayWithBankSummaryFragment) : Function0<Unit> {
    override operator fun invoke() {
        // The fragment runs its own handling before the activity's back dispatch.
        fragment.onBack()
        // When the fragment is detached, activity is null and only onBack runs.
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
