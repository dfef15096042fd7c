/*
 * Turns each remote response from AggregationWebService into an app-side model and exposes it as a
 * Kotlin Flow for the DataApi interface. Each loader follows the same path: run the web call
 * through the injected RequestExecutor, usually cast the untyped result to the expected response
 * type, map nullable fields to models with fallback values, and emit exactly one value. The flows
 * are cold, so no request is made until a collector subscribes. Nothing is cached between calls,
 * so each collection repeats the request.
 */
package account.address

import app.auth.RequestExecutor
import app.card.CardDetailsResponse
import app.cardmodel.CardDueDateModel
import app.cardmodel.CardDetailsModel
import app.cardmodel.JumpJumpModel
import app.cardmodel.RalviRixModel
import app.cardmodel.PurchasePermissionModel
import app.format.capitalize
import app.faq.AggregationFaqResponse
import app.home.model.AvailableAmountModel
import app.home.model.CurrentInvoiceModel
import app.home.model.HomeCardDataModel
import app.model.request.BiometryStatusResponse
import app.model.request.PasswordRequest
import app.model2.GenericDataModel
import app.myaccount.MyAccountHomeModel
import app.service.DataApi
import api.income.IncomeDataResponse
import account.home.MyAccountHomeResponse
import basic.data.BasicDataModel
import basic.remote.BasicDataResponse
import card.registration.CardRegisterPasswordModel
import faq.AggregationFaqModel
import faq.Category
import faq.Question
import income.IncomeDataModel
import invoice.ExtractProductDetailModel
import invoice.InvoiceStatus
import invoice.SaleItemsModel
import mapper.common.GenericDataMapper
import mapper.income.GenericDataComparator
import mapper.income.SalaryDataMapper
import order.ClientOrderModel
import order.LastOrderModel
import order.OrderListStatus
import password.RegisterPasswordUseCase
import search2.GetSearchModel
import search2.SytarexModel
import search2.SearchNpsModel
import survey.GetSearchResponse
import br.com.garnovel.data_remote.service.AggregationWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.inject

/**
 * Koin supplies the RequestExecutor. The web service comes in through the constructor, so both
 * must exist before any loader is collected.
 */
class AggregationRepository(private val webService: AggregationWebService) : DataApi, KoinComponent {

    /**
     * Resolved lazily through Koin's inject delegate on first use, which happens inside a flow
     * body. Every loader depends on it being registered in the Koin graph.
     */
    private val scope: RequestExecutor by inject()

    override fun loadCatalog(): Flow<IncomeDataModel> =
        flow {
            // The executor's result is cast to IncomeDataResponse. A result of any other type
            // fails the cast inside the flow, and the collector receives the exception instead of
            // a value.
            val response = scope.execute { webService.getIncomeData() } as IncomeDataResponse
            // Schooling entries are mapped without capitalizing or sorting, unlike the income list
            // below.
            val schoolingList = GenericDataMapper.map(response.schoolingList)
            // Values are capitalized before sorting, so GenericDataComparator sees the
            // capitalized text.
            val incomeList = GenericDataMapper.map(response.incomeList).map {
                // Keeps each entry's guid and rebuilds it around the capitalized value. A null
                // value stays null because of the safe call.
                GenericDataModel(
                    it.value?.capitalize(),
                    it.guid
                )
            }.sortedWith(GenericDataComparator())
            // Salary entries go through their own mapper rather than GenericDataMapper.
            val salaryList = SalaryDataMapper.map(response.salaryList)
            // Arguments are positional in the order schooling, salary, income, which differs from
            // the order the lists are built.
            emit(IncomeDataModel(schoolingList, salaryList, incomeList))
        }

    override fun loadRegions(): Flow<BasicDataModel> =
        flow {
            // Both region lists use the same generic mapper and are emitted together as one model.
            val response = scope.execute { webService.getBasicData() } as BasicDataResponse
            emit(
                BasicDataModel(
                    primaryList = GenericDataMapper.map(response.primaryList),
                    secondaryList = GenericDataMapper.map(response.secondaryList)
                )
            )
        }

    override fun loadSchedules(): Flow<MyAccountHomeModel> =
        flow {
            val response = scope.execute { webService.getMyAccountHome() } as MyAccountHomeResponse
            // A missing client name or profile image becomes an empty string, so the model never
            // carries null for them.
            val clientName = response.clientName ?: ""
            // If lastOrder or its order list is null, the result is an empty list rather than
            // null.
            val orders = response.lastOrder?.order?.map {
                // A null status code falls back to 1. For example, a null status goes to
                // findByCode(1, statusName), and the status name is passed along unchanged.
                LastOrderModel(
                    orderNumber = it.orderNumber,
                    orderName = it.orderName,
                    date = it.date,
                    imgUrl = it.imgUrl,
                    status = OrderListStatus.findByCode(it.status?.toInt() ?: 1, it.statusName),
                    orderNumberInternal = it.orderNumberInternal
                )
            } ?: emptyList()
            // totalOrders comes from the server field and defaults to 0. It is not derived from
            // the size of the mapped list.
            val totalOrders = response.lastOrder?.totalOrders ?: 0
            val lastOrder = ClientOrderModel(order = orders, totalOrders = totalOrders)
            val profileImage = response.profileImage ?: ""
            // Passed through without mapping or defaults, so it may be null.
            val jumpJump = response.jumpJump
            emit(
                MyAccountHomeModel(
                    clientName = clientName,
                    lastOrder = lastOrder,
                    profileImage = profileImage,
                    jumpJump = jumpJump
                )
            )
        }

    override fun loadCategories(): Flow<AggregationFaqModel> =
        flow {
            val response = scope.execute { webService.getAggregationFaq() } as AggregationFaqResponse
            // Only description gets a fallback of an empty string. name, id and code are copied as
            // they arrive.
            val categories = response.categories?.map {
                Category(
                    name = it.name,
                    id = it.id,
                    code = it.code,
                    description = it.description ?: ""
                )
            } ?: emptyList()
            // Questions are copied field by field with no fallbacks. A null questions list becomes
            // an empty list.
            val questions = response.questions?.map {
                Question(
                    questions = it.questions,
                    id = it.id,
                    code = it.code,
                    answer = it.answer
                )
            } ?: emptyList()
            val searchLink = response.searchLink ?: ""
            emit(
                AggregationFaqModel(
                    searchLink = searchLink,
                    categories = categories,
                    questions = questions
                )
            )
        }

    override fun loadTariffs(): Flow<CardDetailsModel> =
        flow {
            val response = scope.execute { webService.getCardDetails() } as CardDetailsResponse
            // A missing due-date block yields 0 for all three values: due date, close date and
            // best day to buy.
            val dueDate = CardDueDateModel(
                response.dueDateResponse?.dueDate ?: 0,
                response.dueDateResponse?.closeDate ?: 0,
                response.dueDateResponse?.bestDayToBuy ?: 0
            )
            // enabledCard falls back to -1, not 0 as the date fields do, while message falls back
            // to an empty string.
            val purchasePermission = PurchasePermissionModel(
                response.purchasePermissionResponse?.enabledCard ?: -1,
                response.purchasePermissionResponse?.message ?: "",
            )
            // Only number and isRenovationActive get defaults. The validity dates and currentStatus
            // stay null when absent.
            val ralviRix = RalviRixModel(
                response.ralviRixResponse?.number ?: "",
                response.ralviRixResponse?.isRenovationActive ?: false,
                response.ralviRixResponse?.startValidity,
                response.ralviRixResponse?.endValidity,
                response.ralviRixResponse?.currentStatus
            )
            // A missing block gives empty validity strings, an empty rule message and
            // clientEnabled false.
            val jumpJump = JumpJumpModel(
                initialValidity = response.jumpJumpResponse?.initialValidity ?: "",
                finalValidity = response.jumpJumpResponse?.finalValidity ?: "",
                clientEnabled = response.jumpJumpResponse?.clientEnabled ?: false,
                ruleMessage = response.jumpJumpResponse?.ruleMessage ?: "",
            )
            emit(
                CardDetailsModel(
                    dueDateModel = dueDate,
                    purchasePermissionModel = purchasePermission,
                    ralviRixModel = ralviRix,
                    jumpJumpModel = jumpJump
                )
            )
        }

    /**
     * Wraps only the password from params in a PasswordRequest and posts it. The reply is cast to
     * BiometryStatusResponse, and its guid, situation and message are copied positionally.
     */
    override fun loadOrders(params: RegisterPasswordUseCase.Params): Flow<CardRegisterPasswordModel> =
        flow {
            val response = scope.execute {
                webService.postCardRegisterPasswordData(
                    PasswordRequest(
                        params.password
                    ),
                )
            } as BiometryStatusResponse
            emit(
                CardRegisterPasswordModel(
                    response.guid,
                    response.situation,
                    response.message
                )
            )
        }

    /**
     * The date string goes to getMonthDetail unchanged. Unlike most loaders, the executor's result
     * is used without a cast.
     */
    override fun loadItems(date: String): Flow<List<ExtractProductDetailModel>> =
        flow {
            val response = scope.execute {
                webService.getMonthDetail(date)
            }
            // Built mutably, then copied to a read-only list at emission.
            val responseList = arrayListOf<ExtractProductDetailModel>()
            // A null list emits an empty list.
            response?.forEach { product ->
                responseList.add(
                    ExtractProductDetailModel(
                        quantity = product.quantity,
                        value = product.value,
                        date = product.date,
                        dueDate = product.dueDate,
                        isRenegotiated = product.isRenegotiated,
                        items = product.items?.map {
                            // items stays null when the product has no item list. It does not
                            // become an empty list.
                            SaleItemsModel(
                                id = it.id,
                                unitValue = it.unitValue,
                                totalValue = it.totalValue,
                                installmentValue = it.installmentValue,
                                quantity = it.quantity,
                                branchCode = it.branchCode,
                                // A missing situation code or sale type reads as 0.
                                situationCode = it.situationCode ?: 0,
                                saleType = it.saleType ?: 0,
                                isPartial = it.isPartial,
                                name = it.name,
                                startValidity = it.startValidity,
                                endValidity = it.endValidity,
                                validityValue = it.validityValue,
                                validityMonth = it.validityMonth,
                                hasWarranty = it.hasWarranty ?: false,
                                premiumWarranty = it.premiumWarranty,
                                multiInsurance = it.multiInsurance,
                                ralviRix = it.ralviRix,
                                seltaDor = it.seltaDor,
                                quitedValue = it.quitedValue,
                            )
                        },
                        remainingInstallments = product.remainingInstallments,
                        // A missing jumpOption reads as 0.
                        jumpOption = product.jumpOption ?: 0,
                        totalInstallments = product.totalInstallments,
                        multiInstallment = product.multiInstallments ?: false
                    )
                )
            }
            // toList copies the accumulated entries, so the emitted list is separate from the
            // mutable builder.
            emit(responseList.toList())
        }

    override fun loadStatus(): Flow<HomeCardDataModel> =
        flow {
            // The result is used without a cast or null checks, so currentInvoice and
            // availableAmount are read directly and must be present.
            val response = scope.execute { webService.getInvoiceStatus() }
            // The status is found by scanning every InvoiceStatus entry for a matching code. If no
            // entry matches, first throws NoSuchElementException and the flow fails instead of
            // emitting.
            val invoice = response.let {
                CurrentInvoiceModel(
                    invoiceTotal = it.currentInvoice.invoiceTotal,
                    invoiceStatus = InvoiceStatus.values().first { invoiceStatus ->
                        invoiceStatus.code == it.currentInvoice.invoiceStatus
                    },
                    multipleInvoices = it.currentInvoice.multipleInvoices
                )
            }

            // cpf, the available amount and the limit percentage are copied one to one with no
            // fallbacks.
            val available = response.let {
                AvailableAmountModel(
                    cpf = it.availableAmount.cpf,
                    availableAmount = it.availableAmount.availableAmount,
                    limitPercentage = it.availableAmount.limitPercentage
                )
            }

            // blockedCard is forwarded as received.
            val blocked = response.blockedCard

            emit(
                HomeCardDataModel(
                    currentInvoiceModel = invoice,
                    availableAmountModel = available,
                    blockedCard = blocked,
                )
            )
        }

    /**
     * Emits a single GetSearchModel from the search endpoint, with the response cast to
     * GetSearchResponse.
     */
    override fun loadNotes(): Flow<GetSearchModel> = flow {
        val response = scope.execute { webService.getSearch() } as GetSearchResponse
        // Unlike the other loaders, a missing searchNps or sytarex stays null here and is not
        // replaced with an empty value. Only the strings inside each entry get "" defaults.
        val nps = response.searchNps?.let {
            SearchNpsModel(
                hash = it.hash ?: ""
            )
        }
        val sytarex = response.sytarex?.map {
            SytarexModel(
                title = it.title ?: "",
                description = it.description ?: "",
                link = it.link ?: ""
            )
        }
        // Only researchLink is guaranteed non-null at the top level, with an empty string as its
        // fallback.
        val researchLink = response.researchLink ?: ""
        emit(GetSearchModel(nps, sytarex, researchLink))
    }
}
