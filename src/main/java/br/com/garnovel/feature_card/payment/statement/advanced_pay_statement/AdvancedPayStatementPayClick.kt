package br.com.garnovel.feature_card.payment.statement.advanced_pay_statement

import app.documents.DocumentRequestModel

// Registra o clique e abre o pagamento com o mês e ano do primeiro extrato da lista
class AdvancedPayStatementPayClick(private val fragment: AdvancedPayStatementFragment) : Function0<Unit> {
    override operator fun invoke() {
        // Uses the same tracking labels as the pay button on the regular statement screen.
        fragment.trackButtonClick("Cartão | Escolha sua forma de pagamento", "pay_with_bank_button")
        val list = fragment.monthExtractList
        // Requires a non-empty list, because first() throws on an empty one.
        fragment.presenter.showModel(
            DocumentRequestModel(list.first().monthNumber, list.first().yearNumber)
        )
    }
}
