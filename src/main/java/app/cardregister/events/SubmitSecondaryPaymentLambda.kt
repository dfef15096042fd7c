/*
 * Builds the same request as SubmitPaymentLambda but runs paymentGateway instead. It posts loading
 * on the calculation state and reports back through the calculation lambdas.
 */
package app.cardregister.events

import app.documents.DocumentRequestModel
import app.documents.PaymentRequestModel
import app.format.DateUtils
import app.fragments.postLoading
import br.com.garnovel.feature_card.renegotiation.pay_renegotiation.PayRenegotiationFragment

class SubmitSecondaryPaymentLambda(private val fragment: PayRenegotiationFragment): () -> Unit {
     override fun invoke() {
        val feeData = fragment.viewModel
        // An empty or absent expireDate leaves month and year null and gives an empty document
        // list; otherwise a single document carries the parsed month and year.
        val isDateEmpty = fragment.paymentData?.expireDate?.isEmpty() == true
        val dueDate = if (isDateEmpty) null else fragment.paymentData?.expireDate
        val month = if (isDateEmpty) null else dueDate?.let { DateUtils.getMonth(DateUtils.parseDate(it)) }
        val year = if (isDateEmpty) null else dueDate?.let { DateUtils.getYear(DateUtils.parseDate(it)) }
        feeData.getCalculationState().postLoading()
        feeData.paymentGateway.value.execute(
            params = if (month != null && year != null) PaymentRequestModel(
                documents = listOf(
                    DocumentRequestModel(
                        month = month,
                        year = year
                    )
                )
            ) else PaymentRequestModel(listOf()),
            onError = CalculationErrorLambda(viewModel = feeData),
            onSuccess = CalculationResultLambda(viewModel = feeData)
        )
    }
}
