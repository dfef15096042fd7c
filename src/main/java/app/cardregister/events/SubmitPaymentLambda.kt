/*
 * Starts the fee request for the fragment's payment data. It posts loading on the fee state first,
 * so that loading comes before any result that FeeErrorLambda or FeeResultLambda posts to the same
 * state.
 */
package app.cardregister.events

import app.documents.DocumentRequestModel
import app.documents.PaymentRequestModel
import app.format.DateUtils
import app.fragments.postLoading
import br.com.garnovel.feature_card.renegotiation.pay_renegotiation.PayRenegotiationFragment

class SubmitPaymentLambda(private val fragment: PayRenegotiationFragment): () -> Unit {
     override fun invoke() {
        val feeData = fragment.viewModel
        // This is true only when a date is present and empty; a null paymentData or expireDate
        // gives false, but dueDate is then null anyway.
        val isDateEmpty = fragment.paymentData?.expireDate?.isEmpty() == true
        val dueDate = if (isDateEmpty) null else fragment.paymentData?.expireDate
        // Month and year both come from parsing dueDate, so an empty date, a null date or a null
        // paymentData all leave both of them null.
        val month = if (isDateEmpty) null else dueDate?.let { DateUtils.getMonth(DateUtils.parseDate(it)) }
        val year = if (isDateEmpty) null else dueDate?.let { DateUtils.getYear(DateUtils.parseDate(it)) }
        feeData.getFeeState().postLoading()
        // Without both month and year the request carries no documents
        feeData.paymentRepository.value.execute(
            params = if (month != null && year != null) PaymentRequestModel(
                documents = listOf(
                    DocumentRequestModel(
                        month = month,
                        year = year
                    )
                )
            ) else PaymentRequestModel(listOf()),
            onError = FeeErrorLambda(viewModel = feeData),
            onSuccess = FeeResultLambda(viewModel = feeData)
        )
    }
}
