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

/**
 * Each method returns a cold flow: the request runs only when the flow is collected, runs again on
 * every collection, and emits at most one value.
 */
class PaymentRepository(
    private val webService: PaymentWebService
): MetricsApi, KoinComponent {

    /**
     * Resolved lazily through Koin on first use, not when the repository is constructed.
     */
    private val service: RequestExecutor by inject<RequestExecutor>()

    override fun postPaymentBillet(request: PaymentRequestModel): Flow<GetBilletModel?> = flow {
        val response = service.execute {
            with(request) {
                // Only each document's month and year go into the request; the postPaymentPix and
                // postTalvaLia requests are built the same way.
                webService.postPaymentBillet(PaymentRequest(documents = documents.map { Document(it.month, it.year) }))
            }
        }

        emit(
            GetBilletModel(billets = response.billets?.map {
                with(it) {
                    GetBilletItem(
                        line, value, expiredDate, urlBillet
                    )
                }
            })
        )
    }

    override fun postPaymentPix(request: PaymentRequestModel): Flow<GetPixInformationModel?> = flow {
        val response = service.execute {
            with(request) {
                webService.postPaymentPix(PaymentRequest(documents = documents.map { Document(it.month, it.year) }))
            }
        }

        emit(GetPixInformationModel(response.guid, response.emv, response.url, response.qrCode,response.value))
    }

    override fun postTalvaLia(request: TalvaLiaRequestModel): Flow<PostTalvaLiaModel?> = flow {
        val response = service.execute {
            with(request) {
                webService.postTalvaLia(PostTalvaLiaRequest(idBrand, documents.map { Document(it.month, it.year) }))
            }
        }

        // Null response fields become empty strings and a null value becomes 0.0, so the model
        // never receives nulls.
        with(response) {
            emit(PostTalvaLiaModel(idPayment.orEmpty(), registerDate.orEmpty(),
                expirationDate.orEmpty(), urlRedirection.orEmpty(), value ?: 0.0))
        }
    }


    override fun pathAuthorizationPayment(patchAuthorizationPaymentBankModel: PatchAuthorizationPaymentBankModel): Flow<Boolean> = flow {
        val response = service.execute {
            with(patchAuthorizationPaymentBankModel) {
                webService.pathAuthorizationPayment(idPayment, PatchAuthorizationPaymentBankRequest(status, idToken, error, descriptionError, uriError, code))
            }
        }

        emit(response)
    }

    override fun getPaymentDocument(id: Int, name: String): Flow<Any?> = flow {
        emit(service.execute {
            webService.getPaymentDocument(id, name)
        })
    }

    override fun pathCancelTalvaLia(idConsent: String): Flow<Boolean> = flow {
        val response = service.execute {
            webService.pathCancelTalvaLia(idConsent)
        }

        emit(response)
    }

    override fun getStatusTalvaLia(idConsent: String): Flow<GetStatusTalvaLiaModel?> = flow {
        val response = service.execute {
            webService.getStatusTalvaLia(idConsent)
        }

        emit(GetStatusTalvaLiaModel(situacao = response.situation, descricao = response.description))
    }

    override fun getClientBalance(): Flow<Double?> = flow {
        emit(service.execute {
            webService.getClientBalance()
        })
    }

    /**
     * Null value and balance become 0.0. A status that matches no Status label maps to
     * Status.Pending.
     */
    override fun getClientBalanceDocuments(limit: Int): Flow<List<BalanceDocumentsModel>> = flow {
        val items = service.execute {
            webService.getClientBalanceDocuments(limit)
        }.let { item ->
            item.items.map {
                with(it) {
                    BalanceDocumentsModel(
                        value = value ?: 0.0,
                        balance = balance ?: 0.0,
                        // Unknown status labels fall back to the first status
                        status = Status.values().firstOrNull { entry ->
                            entry.label == status.orEmpty()
                        } ?: Status.Pending,
                        dueDate = dueDate,
                        emissionDate = emissionDate,
                        documentType = documentType,
                        securityApproved = securityApproved,
                        identifier = identifier
                    )
                }
            }
        }

        emit(items)
    }
}
