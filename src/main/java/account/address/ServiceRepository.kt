/*
 * Fetches service, payment, prize-draw, gift card and hiring data from a remote web service and
 * turns each response into app models for the CatalogApi interface. Most methods build a cold flow
 * that, on each collection, runs one webService call through the RequestExecutor held in
 * serviceLazy and emits a single mapped model. Absent fields are filled with empty strings, zeros
 * or other fixed defaults. The two cancellation methods instead hand this repository to separate
 * flow classes. The lazily resolved executor is the only state the methods share, and the private
 * parseServerDate extension at the end converts server date text for findVariant and findDeal.
 */
package account.address

import app.auth.RequestExecutor
import app.cancellation.CancellationReasonMapper
import app.cancellation.ReasonCancellationModel
import app.card.usecase.ProfileParams
import app.format.DateUtils
import app.live.dto.SeltaDorZenreRixRequest
import app.luckynumber.LuckyNumberInfoModel
import app.service.CatalogApi
import app.services.GetServicesModel
import app.services.ServiceItemsModel
import app.services.ServiceProductDataModel
import br.com.garnovel.data_remote.service.ServiceWebService
import data.live.LiveInfoModel
import giftcard.details.GiftCardDetailsModel
import insurance.query.ProductType
import seltador.HireSeltaDorModel
import seltador.SeltaDorAvailablePlansModel
import seltador.SeltaDorPaymentModel
import app.seltador.model.EffectSeltaDorPaymentRequest
import app.seltador.model.HireSeltaDorRequest
import report.ReportParams
import service.model.ServiceDetailsModel
import service.model.TermModel
import service.model.ValidityStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Date
import app.koin.KoinComponent
import org.koin.core.component.get

/**
 * The repository is both the CatalogApi implementation and a KoinComponent, so the executor is
 * pulled from the Koin container rather than passed to the constructor.
 */
class ServiceRepository(val webService: ServiceWebService) : CatalogApi, KoinComponent {

    /**
     * Resolved on first access, not at construction; the SYNCHRONIZED mode makes concurrent first
     * calls from different coroutines resolve the executor once and all see the same instance.
     */
    val serviceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RequestExecutor>() }

    /**
     * Posts the pre-sale GUID to the Pix payment endpoint and emits its payment data; a missing
     * text field becomes "" and a missing value 0.0.
     */
    override fun findBrand(guidPreSale: String): Flow<SeltaDorPaymentModel> = flow {
        // Each web call in this class is passed as a lambda to execute, and whatever execute
        // returns is what the mapping below reads.
        val result = serviceLazy.execute {
            webService.paymentPixSeltaDor(EffectSeltaDorPaymentRequest(guidPreSale))
        }
        // Reads result.result without a null check, so this mapping needs execute to return a
        // response whose inner result is present.
        emit(SeltaDorPaymentModel(
            guidProtocol = result.result.guidProtocol.orEmpty(),
            pixCopyAndPaste = result.result.pixCopyAndPaste.orEmpty(),
            imageBase64 = result.result.imageBase64.orEmpty(),
            value = result.result.value ?: .0
        ))
    }

    /**
     * The type's code picks which cancellation reasons the backend returns;
     * CancellationReasonMapper turns the raw response into the emitted list.
     */
    override fun listMatches(serviceType: ProductType): Flow<List<ReasonCancellationModel>> = flow {
        val result = serviceLazy.execute {
            webService.getCancellationReasons(serviceType.code)
        }
        emit(CancellationReasonMapper.map(result))
    }

    /**
     * type, situation and page are optional filters forwarded as given, nulls included, and size
     * is always sent. Each returned item becomes one ServiceItemsModel, and every item gets a
     * ServiceProductDataModel even when its productData is absent, with all five of its fields
     * then null.
     */
    override fun findVariant(type: String?, situation: String?, page: Int?, size: Int): Flow<GetServicesModel> = flow {
        val result = serviceLazy.execute {
            webService.getServices(type, situation, page, size)
        }
        // Missing items give an empty list, and missing paging counts default to 0. serverDate
        // stays null when the backend omits it, and a missing availability counts as available.
        emit(
            GetServicesModel(
                serviceItems = result?.items?.map { t ->

                    ServiceItemsModel(
                        ticketNumber = t.ticketNumber.orEmpty(),
                        productServiceType = t.productServiceType.orEmpty(),
                        situation = t.situation.orEmpty(),
                        situationDescription = t.situationDescription.orEmpty(),
                        productServiceCode = t.productServiceCode ?: 0,
                        planServiceCode = t.planServiceCode ?: 0,
                        planServiceName = t.planServiceName.orEmpty(),
                        productData = ServiceProductDataModel(
                            productName = t.productData?.productName,
                            productCode = t.productData?.productCode,
                            idVariation = t.productData?.idVariation,
                            codeVariation = t.productData?.codeVariation,
                            url = t.productData?.url
                        ),
                        hiringDate = t.hiringDate.orEmpty(),
                        serverDate = t.serverDate?.parseServerDate()
                    )
                }?.toList().orEmpty(),
                totalItems = result?.totalItems ?: 0,
                currentPage = result?.currentPage ?: 0,
                totalPages = result?.totalPages ?: 0,
                serviceAvailability = result?.serviceAvailability ?: true
            )
        )
    }

    /**
     * Maps one ticket's details; text fields fall back to "" while idService stays nullable.
     */
    override fun findReview(ticketNumber: String): Flow<ServiceDetailsModel> = flow {
        val result = serviceLazy.execute {
            webService.getServiceDetails(ticketNumber)
        }
        // The backend's validity code is compared with each ValidityStatus entry's code. A null
        // code, or one that no entry carries, yields ValidityStatus.UNKNOWN.
        emit(ServiceDetailsModel(
            serviceType = result?.serviceType.orEmpty(),
            value = result?.value.orEmpty(),
            startValidity = result?.startValidity.orEmpty(),
            finalValidity = result?.finalValidity.orEmpty(),
            situation = result?.situation.orEmpty(),
            plan = result?.plan.orEmpty(),
            contractedCoverage = result?.contractedCoverage.orEmpty(),
            idService = result?.idService,
            terms = result?.terms?.map {
                // Null terms give an empty list, and each term's missing bytes or type
                // becomes an empty string.
                TermModel(
                    bytes = it.bytes.orEmpty(),
                    termType = it.termType.orEmpty()
                )
            }?.toList().orEmpty(),
            validityStatus = result?.validityStatus?.let { r ->
                ValidityStatus.values().find { it.code== r }
            } ?: ValidityStatus.UNKNOWN,
            luckyNumber = result?.luckyNumber.orEmpty()
        ))
    }

    /**
     * Sends the same request type as findBrand but to the effect-payment endpoint, and emits the
     * Boolean it gets back without mapping.
     */
    override fun hasProduct(guidPreSale: String): Flow<Boolean> = flow {
        val result = serviceLazy.execute {
            webService.postEffectSeltaDorPayment(EffectSeltaDorPaymentRequest(guidPreSale))
        }
        emit(result)
    }

    /**
     * A null list from the backend becomes an empty list. Missing id and code fall back to -1
     * while a missing planType falls back to 0, so a plan sent without an id maps to id -1, not 0.
     * Missing amounts become 0.0.
     */
    override fun listBrands(): Flow<List<SeltaDorAvailablePlansModel>> = flow {
        val result = serviceLazy.execute {
            webService.getSeltaDorAvailablePlans()
        }
        emit(
            result.orEmpty().map { t ->
                SeltaDorAvailablePlansModel(
                    id = t.id ?: -1,
                    code = t.code ?: -1,
                    description = t.description.orEmpty(),
                    value = t.value ?: .0,
                    planType = t.planType ?: 0,
                    descriptionPlanType = t.descriptionPlanType.orEmpty(),
                    valueInstallment = t.valueInstallment ?: .0
                )
            }.toList()
        )
    }

    /**
     * The report params are forwarded positionally as serviceType, month, year, page; a null
     * response gives an empty list.
     */
    override fun listOffers(params: ReportParams): Flow<List<LuckyNumberInfoModel>> = flow {
        val result = serviceLazy.execute {
            webService.getLuckyNumberInfo(
                params.serviceType,
                params.month,
                params.year,
                params.page
            )
        }
        // The service text is matched exactly against four known names, each mapped to its
        // ProductType. Any other text, null included, also maps to PREMIUM_PROTECTION, so an
        // unrecognised or differently spelled name shows as premium protection.
        emit(result.orEmpty().map { t ->
            LuckyNumberInfoModel(
                date = t.date.orEmpty(),
                drawingNumber = t.drawingNumber ?: 0,
                winnerName = t.winnerName.orEmpty(),
                service = when (t.service) {
                    "Garantia estendida - Zurich" -> ProductType.PREMIUM_WARRANTY
                    "Multi Seguros - Zurich" -> ProductType.MULTI_INSURANCE
                    "Caminhão premiado" -> ProductType.PREMIUM_TRUCK
                    "Proteção financeira - Zurich" -> ProductType.PREMIUM_PROTECTION
                    else -> ProductType.PREMIUM_PROTECTION
                },
                winningNumber = t.winningNumber ?: 0,
                idBranch = t.idBranch ?: 0,
                image = t.image.orEmpty(),
                branch = t.branch.orEmpty()
            )
        }.toList())
    }

    /**
     * Emits one LiveInfoModel even when the response is null, with every field then falling back
     * through orEmpty.
     */
    override fun listCategories(): Flow<LiveInfoModel> = flow {
        val result = serviceLazy.execute {
            webService.getLiveInfo()
        }
        emit(LiveInfoModel(
            liveTitle = result?.liveTitle.orEmpty(),
            liveSubTitle = result?.liveSubTitle.orEmpty(),
            liveDate = result?.liveDate.orEmpty(),
            link = result?.link.orEmpty(),
            zenreRixDate = result?.zenreRixDate.orEmpty(),
            zenreRixNumber = result?.zenreRixNumber.orEmpty(),
            luckyNumbers = result?.luckyNumbers.orEmpty()
        ))
    }

    /**
     * A missing value becomes 0.0, a missing card model 0 and missing text "".
     */
    override fun findProduct(giftCardNumber: String): Flow<GiftCardDetailsModel> = flow {
        val result = serviceLazy.execute {
            webService.getGiftCardInfo(giftCardNumber)
        }
        // The card balance is taken from the response's value field.
        emit(
            GiftCardDetailsModel(
                code = result?.code.orEmpty(),
                balance = result?.value ?: 0.0,
                cardModel = result?.cardModel ?: 0,
                url = result?.url.orEmpty()
            )
        )
    }

    // The flow bodies of these two cancellations live in their own flow classes.
    /** Cancels the premium protection [idService] for the reason [idCancellationReason]. */
    override fun lookupPrice(idCancellationReason: Int, idService: Long): Flow<*> = flow {
        // PremiumCancelFlow receives the repository, the service id and the reason, and its cancel
        // call gets this flow's collector to emit into. The constructor takes idService before
        // idCancellationReason, the reverse of this method's parameter order. lookupSku below
        // returns its CancelSeltaDorFlow directly as the flow rather than wrapping it in a
        // builder.
        PremiumCancelFlow(this@ServiceRepository, idService, idCancellationReason).cancel(this)
    }

    /** Cancels the truck service [idService] for the reason [idCancellationReason], with [observation]. */
    override fun lookupSku(observation: String?, idService: Long, idCancellationReason: Int): Flow<*> =
        CancelSeltaDorFlow(this, idService, idCancellationReason, observation)

    /**
     * The prize draw is keyed only by id, and the backend's string is emitted as is; a missing
     * one as "".
     */
    override fun getName(id: Long): Flow<String> = flow {
        val result = serviceLazy.execute {
            webService.postSeltaDorZenreRix(SeltaDorZenreRixRequest(id))
        }
        emit(result.orEmpty())
    }

    /**
     * A null params still sends a request. Every text field then goes out as "", complement as
     * null and both plan numbers as 0.
     */
    override fun findDeal(params: ProfileParams?): Flow<HireSeltaDorModel> = flow {
        val result = serviceLazy.execute {
            webService.postHireSeltaDor(HireSeltaDorRequest(
                birthday = params?.birthday.let { birthday ->
                    if (birthday != null) {
                        // birthday is read with plain let, not ?.let, so the block runs for null
                        // too and sends "". A non-null date must be in dd/MM/yyyy form, for
                        // example "05/03/1990", and is re-formatted into the DateUtils.DEFAULT
                        // pattern before sending.
                        DateUtils.format(
                            DateUtils.parse(birthday, "dd/MM/yyyy"),
                            DateUtils.DEFAULT
                        )
                    } else {
                        ""
                    }
                },
                address = params?.address.orEmpty(),
                number = params?.number.orEmpty(),
                complement = params?.complement,
                neighborhood = params?.neighborhood.orEmpty(),
                phoneCode = params?.phoneCode.orEmpty(),
                phone = params?.phone.orEmpty(),
                email = params?.email.orEmpty(),
                zipCode = params?.zipCode.orEmpty(),
                planType = params?.planType ?: 0,
                idPlanType = params?.idPlanType ?: 0
            ))
        }
        // Only the pre-sale GUID gets a default of "". serverDate is null when it is absent or
        // cannot be parsed, and availability is passed through as the backend reports it.
        emit(
            HireSeltaDorModel(
                guidPreSale = result.guidPreSale.orEmpty(),
                serverDate = result.serverDate?.parseServerDate(),
                serviceAvailability = result.isServiceAvailability
            )
        )
    }
}

/** The server's date text as a Date, or null when no known pattern fits. */
private fun String.parseServerDate(): Date? = DateUtils.parse(this)
