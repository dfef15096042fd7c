/*
 * Declares six route calls, each returning a Flow. Two emit lists, and the others emit detail or
 * result models. latestTrip and queryTrips emit the same RenegotiationDetailModel.
 */
package app.service

import app.payment.PaymentHistoricModel
import invoice.HeaderMonthDetailModel
import invoice.InvoiceMonth
import kotlinx.coroutines.flow.Flow
import renegotiation.model.ImplementRenegotiationModel
import renegotiation.model.ImplementRenegotiationRequestModel
import renegotiation.model.RenegotiationDetailModel
import renegotiation.model.RenegotiationInstallmentModel

interface RouteApi {
    fun listLines(): Flow<List<InvoiceMonth>>
    fun latestTrip(): Flow<RenegotiationDetailModel>
    /**
     * Takes an ImplementRenegotiationRequestModel and emits an ImplementRenegotiationModel.
     */
    fun findRoutes(request: ImplementRenegotiationRequestModel): Flow<ImplementRenegotiationModel>
    /**
     * Emits the same model as latestTrip, but is driven by a RenegotiationInstallmentModel.
     */
    fun queryTrips(query: RenegotiationInstallmentModel): Flow<RenegotiationDetailModel>
    fun listStops(): Flow<List<PaymentHistoricModel>>
    fun findStop(stopId: String): Flow<HeaderMonthDetailModel>
}
