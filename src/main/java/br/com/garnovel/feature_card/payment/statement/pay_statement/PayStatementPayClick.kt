package br.com.garnovel.feature_card.payment.statement.pay_statement

import app.format.DateUtils
import app.documents.DocumentRequestModel

// Registra o clique e abre o pagamento com o mês e ano do vencimento da fatura (0 quando ausente)
class PayStatementPayClick(private val fragment: PayStatementFragment) : Function0<Unit> {
    override operator fun invoke() {
        // Uses the same tracking labels as the pay button on the advanced statement screen.
        fragment.trackButtonClick("Cartão | Escolha sua forma de pagamento", "pay_with_bank_button")

        // Month and year fall back to 0 separately when invoiceMonth or expireDate is null.
        fragment.formActions.showModel(
            DocumentRequestModel(
                month = fragment.selectedInvoice?.expireDate?.let {
                    // The same date string is parsed again below for the year.
                    DateUtils.monthOf(DateUtils.parseDate(it))
                } ?: 0,
                year = fragment.selectedInvoice?.expireDate?.let {
                    DateUtils.yearOf(DateUtils.parseDate(it))
                } ?: 0
            )
        )
    }
}
