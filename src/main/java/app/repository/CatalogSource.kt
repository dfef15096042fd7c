/*
 * Declares streams for renegotiation, payment history and invoice months: a request model maps to
 * an ImplementRenegotiationModel, and a chosen installment maps to a RenegotiationDetailModel.
 */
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
    fun observeFilters(request: ImplementRenegotiationRequestModel): Flow<ImplementRenegotiationModel>

    fun observeAddresses(): Flow<List<PaymentHistoricModel>>

    fun getDetail(date: String): Flow<HeaderMonthDetailModel>

    /**
     * Both observeSort and observeDefault emit RenegotiationDetailModel; this one derives it from
     * a given installment, and observeDefault takes no input.
     */
    fun observeSort(renegotiationinstallment: RenegotiationInstallmentModel): Flow<RenegotiationDetailModel>

    fun observeDefault(): Flow<RenegotiationDetailModel>

    fun observeGroups(): Flow<List<InvoiceMonth>>
}
