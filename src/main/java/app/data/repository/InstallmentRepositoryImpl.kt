/*
 * Maps CatalogSource calls one to one onto RouteApi, returning each Flow unchanged and keeping no
 * state. Argument-free methods read lists or a latest value, and the others pass their single
 * argument straight through. The names on the two sides differ, for example observeFilters calls
 * findRoutes, so the source method is the only guide to what data arrives.
 */
package app.data.repository

import app.payment.PaymentHistoricModel
import app.repository.CatalogSource
import app.service.RouteApi
import invoice.HeaderMonthDetailModel
import invoice.InvoiceMonth
import kotlinx.coroutines.flow.Flow
import renegotiation.model.ImplementRenegotiationModel
import renegotiation.model.ImplementRenegotiationRequestModel
import renegotiation.model.RenegotiationDetailModel
import renegotiation.model.RenegotiationInstallmentModel

/**
 * InstallmentRepositoryImpl.
 *  CatalogSource implementation that communicates with the services (dataSource).
 */
class InstallmentRepositoryImpl(private val dataSource: RouteApi) : CatalogSource {
    override fun observeFilters(
        request: ImplementRenegotiationRequestModel
    ): Flow<ImplementRenegotiationModel> = dataSource.findRoutes(request)

    override fun observeAddresses(): Flow<List<PaymentHistoricModel>> = dataSource.listStops()

    /**
     * The date is handed to findStop as given; no parsing happens here.
     */
    override fun getDetail(date: String): Flow<HeaderMonthDetailModel> =
        dataSource.findStop(date)

    /**
     * observeSort and observeDefault emit the same model type, one from queryTrips with input and
     * one from latestTrip without.
     */
    override fun observeSort(
        renegotiationinstallment: RenegotiationInstallmentModel
    ): Flow<RenegotiationDetailModel> = dataSource.queryTrips(renegotiationinstallment)

    override fun observeDefault(): Flow<RenegotiationDetailModel> = dataSource.latestTrip()

    override fun observeGroups(): Flow<List<InvoiceMonth>> = dataSource.listLines()
}
