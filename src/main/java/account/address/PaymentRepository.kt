/*
 * Wraps each PaymentWebService call as a cold Flow. Inside the flow builder, the call runs through
 * the injected RequestExecutor, the possibly-null result is mapped into a model, and exactly one
 * value is emitted. Nothing is sent until the flow is collected, and it is sent again for each new
 * collector. Null responses are handled per method: some leave fields null, while others
 * substitute empty strings, 0.0 or an empty list.
 */
package account.address

import app.auth.RequestExecutor
import app.payment.request.Document
import app.payment.request.PaymentRequest
import app.payment4.PatchAuthorizationPaymentBankRequest
import app.payment4.PostTalvaLiaRequest
import app.talvalia.GetStatusTalvaLiaModel
import app.talvalia.PatchAuthorizationPaymentBankModel
import app.talvalia.TalvaLiaRequestModel
import app.talvalia.PostTalvaLiaModel
import app.documents.PaymentRequestModel
import balance.BalanceDocumentsModel
import invoice.GetBilletItem
import invoice.GetBilletModel
import invoice.GetPixInformationModel
import br.com.garnovel.data_remote.service.PaymentWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.inject
import app.service.MetricsApi

class PaymentRepository(
    val webService: PaymentWebService
): MetricsApi, KoinComponent {

    /**
     * Resolved lazily by Koin on first access, which happens inside a flow block when it is
     * collected. A Koin container holding a RequestExecutor must therefore be running before any
     * flow here is collected.
     */
    val service: RequestExecutor by inject<RequestExecutor>()

    override fun fetchSummary(request: PaymentRequestModel): Flow<GetBilletModel> = flow {
        val response = service.execute {
            with(request) {
                // Only each document's month and year go into the request; the fetchSamples and
                // queryMetrics requests are built the same way.
                webService.postPaymentBillet(PaymentRequest(documents = documents.map { Document(it.month, it.year) }))
            }
        }

        emit(
            GetBilletModel(billets = response?.billets?.map {
                with(it) {
                    // Arguments are passed by position (line, value, expiredDate, urlBillet), so
                    // they must keep the order of GetBilletItem's constructor.
                    GetBilletItem(
                        line, value, expiredDate, urlBillet
                    )
                }
            })
        )
    }

    override fun fetchSamples(request: PaymentRequestModel): Flow<GetPixInformationModel> = flow {
        val response = service.execute {
            with(request) {
                webService.postPaymentPix(PaymentRequest(documents = documents.map { Document(it.month, it.year) }))
            }
        }

        // If the response is null, the emitted model has all five fields null.
        emit(GetPixInformationModel(response?.guid, response?.emv, response?.url, response?.qrCode, response?.value))
    }

    override fun queryMetrics(request: TalvaLiaRequestModel): Flow<PostTalvaLiaModel> = flow {
        val response = service.execute {
            with(request) {
                webService.postTalvaLia(PostTalvaLiaRequest(idBrand, documents.map { Document(it.month, it.year) }))
            }
        }

        // Unlike the Pix result, missing fields fall back to defaults. A null response therefore
        // emits PostTalvaLiaModel("", "", "", "", 0.0).
        emit(PostTalvaLiaModel(response?.idPayment.orEmpty(), response?.registerDate.orEmpty(),
            response?.expirationDate.orEmpty(), response?.urlRedirection.orEmpty(), response?.value ?: 0.0))
    }


    override fun trackEvent(patchAuthorizationPaymentBankModel: PatchAuthorizationPaymentBankModel): Flow<Boolean> = flow {
        val response = service.execute {
            with(patchAuthorizationPaymentBankModel) {
                // idPayment goes as its own argument, and the other six fields go into the request
                // body.
                webService.pathAuthorizationPayment(
                    idPayment,
                    PatchAuthorizationPaymentBankRequest(
                        status = status,
                        idToken = idToken,
                        code = code,
                        error = error,
                        descriptionError = descriptionError,
                        uriError = uriError
                    )
                )
            }
        }

        // The executor's Boolean result is emitted unchanged.
        emit(response)
    }

    /** The payment initiators named like [name], one page of them, built by [PaymentMethodsFlow]. */
    override fun readMetric(page: Int, name: String): Flow<*> = PaymentMethodsFlow(this, name, page)

    /**
     * Calls webService.pathCancelTalvaLia with idConsent and emits the Boolean result once.
     */
    override fun hasFeature(idConsent: String): Flow<Boolean> = flow {
        val response = service.execute {
            webService.pathCancelTalvaLia(idConsent)
        }

        emit(response)
    }

    override fun loadMetric(idConsent: String): Flow<GetStatusTalvaLiaModel> = flow {
        val response = service.execute {
            webService.getStatusTalvaLia(idConsent)
        }

        // The four fields are copied as they are, so a null response emits a model whose fields
        // are all null.
        emit(GetStatusTalvaLiaModel(situation = response?.situation, description = response?.description, amount = response?.amount, date = response?.date))
    }

    /** A missing balance reads as 0.0. */
    override fun getAverage(): Flow<Double> = flow {
        emit(service.execute {
            webService.getClientBalance()
        } ?: 0.0)
    }

    /**
     * Null value and balance become 0.0 and a null status 0.
     */
    override fun listCounters(page: Int): Flow<List<BalanceDocumentsModel>> = flow {
        val items = service.execute {
            webService.getClientBalanceDocuments(page)
        }.let { item ->
            item?.items.orEmpty().map {
                with(it) {
                    BalanceDocumentsModel(
                        value = value ?: 0.0,
                        balance = balance ?: 0.0,
                        status = status ?: 0,
                        dueDate = dueDate,
                        emissionDate = emissionDate,
                        documentType = documentType,
                        securityApproved = securityApproved,
                        id = id
                    )
                }
            }
        }

        // Only the requested page is fetched and emitted; this method never requests further
        // pages.
        emit(items)
    }
}
