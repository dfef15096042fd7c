/*
 * Builds a request from the fragment's selected invoice and runs it through the view model's
 * lazily held getPixInformation use case. LogStatementErrorAction and ShowStatementAction report
 * the outcome on the device flow.
 */
package app.dashboard

import br.com.garnovel.feature_card.payment.statement.pay_statement.PayStatementFragment
import app.documents.DocumentRequestModel
import app.documents.PaymentRequestModel
import app.format.DateUtils
import app.fragments.postLoading

/**
 * Requests data for the selected invoice's date, publishing loading, error and
 * success states on [DashboardViewModel.getDeviceFlow].
 */
internal class SubmitPaymentAction(
    private val fragment: PayStatementFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            val vm = viewModel

            // A missing invoice, a null date and an empty string all give null here, which leads
            // to an empty documents list.
            val rawDate = selectedInvoice?.expireDate?.takeIf { it.isNotEmpty() }
            val parsedDate = rawDate?.let { DateUtils.parse(it) }
            val month = parsedDate?.let { DateUtils.month(it) }
            val year = parsedDate?.let { DateUtils.year(it) }

            postLoading(vm.getDeviceFlow())
            vm.getPixInformationLazy.value.execute(
                PaymentRequestModel(
                    documents = if (month != null && year != null) {
                        // A single document is sent only when the date yielded both a month and a
                        // year.
                        listOf(DocumentRequestModel(month = month, year = year))
                    } else {
                        emptyList()
                    }
                ),
                onError = LogStatementErrorAction(vm),
                onSuccess = ShowStatementAction(vm),
            )
        }
    }
}
