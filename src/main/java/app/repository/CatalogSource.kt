package app.repository

import kotlinx.coroutines.flow.Flow

import renegotiation.model.ImplementRenegotiationModel
import renegotiation.model.ImplementRenegotiationRequestModel
import renegotiation.model.RenegotiationDetailModel
import renegotiation.model.RenegotiationInstallmentModel
import app.payment.PaymentHistoricModel
import invoice.HeaderMonthDetailModel
import invoice.InvoiceMonth

interface CatalogSource {
    fun currentItem(request: ImplementRenegotiationRequestModel): Flow<ImplementRenegotiationModel>

    /**
     * Lists here are non-null, so an empty result must be an empty list.
     */
    fun filteredList(): Flow<List<PaymentHistoricModel>>

    fun selectedValue(): Flow<RenegotiationDetailModel>

    fun otpValidation(param: String): Flow<HeaderMonthDetailModel>

    fun items(): Flow<List<InvoiceMonth>>

    /**
     * Emits the same detail model as selectedValue, built from an installment model.
     */
    fun onClickBeign(createWholePurchase: RenegotiationInstallmentModel): Flow<RenegotiationDetailModel>
}
