/*
 * Fetches sale data through SaleWebService and turns the nullable responses into non-null app
 * models, each returned as a Flow that emits once per collection. Every web call is wrapped in the
 * RequestExecutor's execute. That executor is resolved from Koin the first time any flow is
 * collected and is then shared by all of them. Because the flows are cold, nothing is requested
 * until a flow is collected, and collecting a flow again repeats its request. Missing fields
 * become defaults such as "", 0, 0.0, -1, false or empty lists, and the private toEntries helper
 * does the same for service lists.
 */
package account.address

import app.auth.RequestExecutor
import app.format.capitalizeWords
import app.sale.DeviceInfo
import app.sale.GetDataQRCodeRequest
import app.sale.PaymentConfirmationRequest
import app.transaction.Branch
import app.transaction.Content
import app.transaction.GetDataViaQRCodeModel
import app.transaction.Installments
import app.transaction.Items
import app.transaction.Payment
import app.transaction.PaymentByCardGarnovel
import app.transaction.PaymentConfirmationViaQRCodeRequestModel
import app.transaction.PaymentConfirmationViaQRCodeResponseModel
import app.transaction.Service
import app.transaction.User
import br.com.garnovel.data_remote.service.SaleWebService
import extensions.orZero
import extensions.toIntOrZero
import helpers.orFalse
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.get
import purchasehistory.PaymentMethod
import purchasehistory.PurchaseHistoricDetailModel
import purchasehistory.PurchaseHistoricModel
import purchasehistory.PurchaseHistoricProductModel
import purchasehistory.PurchaseLocal
import app.service.SearchIndexApi

class SaleRepositoryImpl(
    val webService: SaleWebService,
) : SearchIndexApi,
    KoinComponent {

    /**
     * Nothing is resolved at construction. The first access of value, from whichever flow is
     * collected first, calls Koin's get for a RequestExecutor. SYNCHRONIZED makes concurrent first
     * collections share that single resolution.
     */
    val apiLazy: Lazy<RequestExecutor> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * Each collection makes one getInvoice call for guidSale through the executor and emits its
     * result exactly once.
     */
    override fun suggest(guidSale: String): Flow<String> = flow {
        // A missing invoice reads as "".
        apiLazy.value.execute { webService.getInvoice(guidSale) }
            .also { emit(it ?: "") }
    }

    /** Hires the premium protection through [PremiumHireFlow]. */
    override fun search(
        password: String,
        documentType: Boolean,
        oauth: Int,
    ): Flow<*> = flow {
        // The hire flow receives this repository, oauth, password and documentType, plus this
        // FlowCollector, so everything hire emits becomes this flow's output and the flow
        // completes when hire returns.
        PremiumHireFlow(this@SaleRepositoryImpl, oauth, password, documentType).hire(this)
    }

    /**
     * The request model is copied field by field into the PaymentConfirmationRequest wire type,
     * with its device info rebuilt as a DeviceInfo of identifier, model and ip.
     */
    override fun filterResults(
        paymentConfirmationViaQRCodeRequestModel: PaymentConfirmationViaQRCodeRequestModel,
    ): Flow<PaymentConfirmationViaQRCodeResponseModel> = flow {
        apiLazy.value.execute {
            webService.postPaymentConfirmation(
                PaymentConfirmationRequest(
                    paymentConfirmationViaQRCodeRequestModel.qrCode,
                    paymentConfirmationViaQRCodeRequestModel.paymentType,
                    paymentConfirmationViaQRCodeRequestModel.protocolGuid,
                    DeviceInfo(
                        paymentConfirmationViaQRCodeRequestModel.deviceInfo.identifier,
                        paymentConfirmationViaQRCodeRequestModel.deviceInfo.model,
                        paymentConfirmationViaQRCodeRequestModel.deviceInfo.ip,
                    )
                )
            )
        }.also {
            // One value is emitted even when the response is null, so the collector always gets a
            // model; in that case both protocolGuid and status are "".
            emit(
                PaymentConfirmationViaQRCodeResponseModel(
                    it?.protocolGuid ?: "",
                    it?.status ?: ""
                )
            )
        }
    }

    /**
     * A QR code is looked up through GetDataQRCodeRequest, and the whole response tree is rebuilt
     * into non-null models with defaults.
     */
    override fun getFacet(qrCode: String): Flow<GetDataViaQRCodeModel> = flow {
        apiLazy.value.execute {
            webService.getDataViaQRCode(
                GetDataQRCodeRequest(qrCode)
            )
        }.also { response ->
            val contentModel = response?.content.let {
                // Here -1 stands for a missing operationType, while string fields fall back to "".
                val operationType = it?.operationType ?: -1
                val dateTime = it?.dateTime ?: ""
                val stationIp = it?.stationIP ?: ""

                // As with content, a null branch still produces a Branch, with guid, name, code,
                // enterpriseCode and address all "".
                val branch = it?.branch.let { branch ->
                    val guid = branch?.guid ?: ""
                    val name = branch?.name ?: ""
                    val code = branch?.code ?: ""
                    val enterpriseCode = branch?.enterpriseCode ?: ""
                    val address = branch?.address ?: ""

                    Branch(
                        guid, name, code, enterpriseCode, address
                    )
                }

                // A null item list becomes an empty list. Within each item, a missing quantity is
                // 0, missing prices are 0.0 and missing text is "".
                val items = it?.items?.map { items ->
                    val barCode = items.barCode ?: ""
                    val quantity = items.quantity ?: 0
                    val unitPrice = items.unitPrice ?: 0.0
                    val originalUnitPrice = items.originalUnitPrice ?: 0.0
                    val unitOfMeasure = items.unitOfMeasure ?: ""
                    val productDescription = items.description ?: ""
                    // Item services go through toEntries, so a service without description or
                    // value becomes Service("", 0.0).
                    val service = items.service?.toEntries() ?: listOf()

                    Items(
                        barCode,
                        quantity,
                        unitPrice,
                        originalUnitPrice,
                        unitOfMeasure,
                        productDescription,
                        service
                    )
                } ?: listOf()

                // A User is always built; a null user gives userCode "".
                val user = it?.user.let { userData ->
                    val userCode = userData?.userCode ?: ""
                    User(
                        userCode
                    )
                }

                // A Payment is always built. A null payment yields paymentType -1, all five
                // amounts 0.0, no installments and a default store-card rule.
                val payment = it?.payment.let { payment ->
                    val paymentType = payment?.paymentType ?: -1
                    val liquidValue = payment?.liquidValue ?: 0.0
                    val paymentValue = payment?.paymentValue ?: 0.0
                    val servicesValue = payment?.servicesValue ?: 0.0
                    val inputValue = payment?.inputValue ?: 0.0
                    val shippingCost = payment?.shippingCost ?: 0.0

                    // A null installment list becomes empty. Each installment defaults to number
                    // 0, amounts 0.0 and description "".
                    val installments = payment?.installments?.map { installments ->
                        val installmentsNumber = installments.installmentsNumber ?: 0
                        val installmentInputValue = installments.inputValue ?: 0.0
                        val amountInstallment = installments.amountInstallment ?: 0.0
                        val financedValue = installments.financedValue ?: 0.0
                        val description = installments.description ?: ""

                        Installments(
                            installmentsNumber,
                            installmentInputValue,
                            amountInstallment,
                            financedValue,
                            description
                        )
                    } ?: listOf()

                    // A missing store-card block still yields PaymentByCardGarnovel, with
                    // salesValueRule -1, numberInstallmentsPaidConsidersRule 0 and extraLimit
                    // false; named arguments keep these apart from the constructor's parameter
                    // order.
                    val paymentByCardGarnovel = payment?.paymentByStoreCard.let { cardGarnovel ->
                        val salesValueRule = cardGarnovel?.salesValueRule ?: -1
                        val numberInstallmentsPaidConsidersRule =
                            cardGarnovel?.numberInstallmentsPaidConsidersRule ?: 0
                        val extraLimit = cardGarnovel?.extraLimit ?: false

                        PaymentByCardGarnovel(
                            extraLimit = extraLimit,
                            salesValueRule = salesValueRule,
                            numberInstallmentsPaidConsidersRule = numberInstallmentsPaidConsidersRule
                        )
                    }


                    Payment(
                        paymentType,
                        liquidValue,
                        paymentValue,
                        servicesValue,
                        inputValue,
                        shippingCost,
                        installments,
                        paymentByCardGarnovel
                    )
                }

                // Services at content level use the same toEntries defaults as item services.
                val service = it?.service?.toEntries() ?: listOf()

                Content(
                    operationType,
                    dateTime,
                    stationIp,
                    branch,
                    items,
                    user,
                    payment,
                    service
                )
            }

            // Here a missing status is -1, not the "" that filterResults uses, because this
            // model's status is numeric.
            emit(
                GetDataViaQRCodeModel(
                    contentModel,
                    response?.protocolGuid ?: "",
                    response?.status ?: -1
                )
            )
        }
    }

    /**
     * Only page and pageSize vary; the two leading arguments are the same on every call. The
     * response, grouped by day, is rebuilt into one PurchaseHistoricModel per day.
     */
    override fun listHits(page: Int, pageSize: Int): Flow<List<PurchaseHistoricModel>> = flow {

        apiLazy.value.execute {
            webService.getPurchaseHistoric(
                2,
                2,
                page,
                pageSize,
            )
        }.also { response ->

            val listHits = mutableListOf<PurchaseHistoricModel>()

            // A null response adds no days, so an empty list is still emitted.
            response?.forEach { purchaseHistory ->

                val day = purchaseHistory.day.toIntOrZero()
                // Purchases for the current day are collected here and frozen with toList once the
                // day is done.
                val purchases = mutableListOf<PurchaseHistoricDetailModel>()

                purchaseHistory.purchases?.forEach { purchase ->
                    val id = purchase.id ?: ""
                    val localType = purchase.localType
                    // Unknown codes fall back to the store and the Garnovel card
                    val local = PurchaseLocal.values().firstOrNull { it.code == localType }
                        ?: PurchaseLocal.STORE
                    // Payment method uses the same lookup by code as the location above, with its
                    // own fallback.
                    val paymentMethodCode = purchase.paymentMethod
                    val paymentMethod = PaymentMethod.values().firstOrNull { it.code == paymentMethodCode }
                        ?: PaymentMethod.GARNOVEL_CARD
                    // Numeric fields go through toIntOrZero or orZero, and missing text becomes
                    // "".
                    val branchCode = purchase.branchCode.toIntOrZero()
                    val totalValue = purchase.totalValue.orZero()
                    val date = purchase.date ?: ""
                    val quantityInstallments = purchase.quantityInstallments.toIntOrZero()
                    val quantityProducts = purchase.quantityProducts.toIntOrZero()

                    val products = mutableListOf<PurchaseHistoricProductModel>()

                    purchase.products?.forEach { product ->
                        val code = product.code.toIntOrZero()
                        val barCode = product.barCode ?: ""
                        val unitPrice = product.unitPrice.orZero()
                        // roundToInt rounds to the nearest Int, with ties going up, so 2.5 becomes
                        // 3 and 2.4 becomes 2. A null quantity skips the rounding and then takes
                        // orZero. A NaN quantity makes roundToInt throw IllegalArgumentException.
                        val quantity = product.quantity?.roundToInt().orZero()
                        val totalPrice = product.totalPrice.orZero()
                        val discount = product.discount.orZero()
                        // capitalizeWords runs only on a non-null description.
                        val description = product.description?.capitalizeWords() ?: ""

                        // imageUrl, brand, rating, warrantyMonths, size, color and isService pass
                        // through unchanged. hasWarranty goes through orFalse, and sku,
                        // unitOfMeasure, category and seller default to "".
                        products.add(
                            PurchaseHistoricProductModel(
                                code,
                                barCode,
                                unitPrice,
                                quantity,
                                totalPrice,
                                discount,
                                description,
                                product.imageUrl,
                                product.brand,
                                product.rating,
                                product.hasWarranty.orFalse(),
                                product.warrantyMonths,
                                product.size,
                                product.color,
                                product.sku ?: "",
                                product.isService,
                                product.unitOfMeasure ?: "",
                                product.category ?: "",
                                product.seller ?: ""
                            )
                        )
                    }

                    val status = purchase.status.toIntOrZero()
                    val statusDescription = purchase.statusDescription ?: ""
                    val branchName = purchase.branchName ?: ""

                    // Calling products.toList() stores a read-only copy, so each detail keeps its
                    // own product list apart from the mutable builder.
                    purchases.add(
                        PurchaseHistoricDetailModel(
                            id,
                            local,
                            paymentMethod,
                            branchCode,
                            totalValue,
                            date,
                            quantityInstallments,
                            quantityProducts,
                            products.toList(),
                            status,
                            statusDescription,
                            branchName
                        )
                    )
                }

                // A day is added even when it has no purchases, with an empty list.
                listHits.add(
                    PurchaseHistoricModel(
                        day, purchases.toList()
                    )
                )
            }

               // A single emission happens after every day has been processed, carrying a
               // read-only copy of the accumulated list.
               emit(
                    listHits.toList()
                )

        }
    }
}

/** The sale's services as the model holds them; a missing description or value reads as "" or 0.0. */
private fun List<app.sale.Service>.toEntries(): List<Service> =
    map { Service(it.description ?: "", it.value ?: 0.0) }
