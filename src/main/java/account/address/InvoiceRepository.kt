/*
 * Fetches invoice, renegotiation and payment-history data from the web service, runs each request
 * through the injected executor and maps the responses into app models. Each method returns a cold
 * Flow that emits one value and then completes. Nothing is requested until the flow is collected,
 * and collecting it again sends the request again. Mapping runs inside the flow builder, so any
 * exception it throws reaches the collector.
 */
package account.address

import app.auth.RequestExecutor
import app.format.capitalize
import app.payment.PaymentHistoricDetailModel
import app.payment.PaymentHistoricModel
import app.renegotiation.ImplementRenegotiationRequest
import app.service.RouteApi
import br.com.garnovel.data_remote.service.AppInvoiceWebService
import invoice.HeaderMonthDetailModel
import invoice.InvoiceMonth
import invoice.InvoiceStatus
import java.text.DateFormatSymbols
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.RenegotiationDetailMapper
import app.koin.KoinComponent
import org.koin.core.component.inject
import renegotiation.model.ImplementRenegotiationModel
import renegotiation.model.ImplementRenegotiationRequestModel
import renegotiation.model.RenegotiationDetailModel
import renegotiation.model.RenegotiationInstallmentModel

class InvoiceRepository(
    private val webService: AppInvoiceWebService
) :
    RouteApi, KoinComponent {

    /**
     * Koin's inject() is lazy, so the executor is resolved when a flow first uses it, and Koin
     * must already have a RequestExecutor binding at that point.
     */
    private val service: RequestExecutor
            by inject()

    override fun listLines(): Flow<List<InvoiceMonth>> = flow {
        val result = service.execute {
            webService.getHeaderMonths()
        }?.map {
            InvoiceMonth(
                it.value,
                it.expireDate,
                it.month,
                enumValues<InvoiceStatus>().first { status ->
                    status.code == it.status
                },
                it.isNow,
                it.closeDate
            )
        }
        // A null executor result is emitted as an empty list instead of null.
        emit((result ?: emptyList()).toList())
    }

    override fun queryTrips(renegotiationinstallment: RenegotiationInstallmentModel): Flow<RenegotiationDetailModel> = flow {
        val result = service.execute {
            // Missing installment fields are sent as zero, for example a null firstValue becomes
            // 0F.
            webService.getRenegotiationInstallmentOptions(
                renegotiationinstallment.firstValue ?: 0F,
                renegotiationinstallment.minimumInputValue ?: 0.0,
                renegotiationinstallment.maximumInputValue ?: 0.0
            )
        }
        emit(RenegotiationDetailMapper.toModel(result))
    }

    override fun latestTrip(): Flow<RenegotiationDetailModel> = flow {
        val result = service.execute {
            webService.getBestOffer()
        }
        emit(RenegotiationDetailMapper.toModel(result))
    }

    override fun findStop(date: String): Flow<HeaderMonthDetailModel> = flow {
        val result = service.execute {
            webService.getHeaderMonthsDetail(date)
        }
        // Only the three invoice amounts are copied from the response into the detail model.
        emit(
            HeaderMonthDetailModel(
                result.invoiceValue,
                result.lateInvoiceValue,
                result.feesInvoiceValue
            )
        )
    }

    override fun findRoutes(request: ImplementRenegotiationRequestModel): Flow<ImplementRenegotiationModel> = flow {
        val result = service.execute {
            webService.implementRenegotiation(
                ImplementRenegotiationRequest(
                    hash = request.hash ?: ""
                )
            )
        }
        emit(
            ImplementRenegotiationModel(
                idSubstitution = result.idSubstitution,
                installmentValue = result.installmentValue,
                firstDueDate = result.firstDueDate
            )
        )
    }

    override fun listStops(): Flow<List<PaymentHistoricModel>> = flow {
        // Unlike listLines, this result is mapped without a null check.
        val result = service.execute {
            webService.getPaymentHistoric()
        }.map {
            PaymentHistoricModel(
                paymentValue = it.paymentValue,
                monthName = DateFormatSymbols().months[it.month - 1]?.capitalize() ?: "",
                monthNumber = it.month,
                year = it.year,
                details = (it.details?.map { detail ->
                    PaymentHistoricDetailModel(
                        paymentDate = detail.paymentDate,
                        paymentValue = detail.paymentValue
                    )
                } ?: emptyList()).toList(),
                partiallyPaid = it.partiallyPaid
            )
        }
        emit(result.toList())
    }
}
