package app.repository

import kotlinx.coroutines.flow.Flow

import income.IncomeDataModel
import basic.data.BasicDataModel
import app.myaccount.MyAccountHomeModel
import faq.AggregationFaqModel
import app.cardmodel.CardDetailsModel
import card.registration.CardRegisterPasswordModel
import password.RegisterPasswordUseCase
import invoice.ExtractProductDetailModel
import app.home.model.HomeCardDataModel
import search2.GetSearchModel

interface RecordSource {
    fun amountItems(): Flow<IncomeDataModel>

    fun elements(): Flow<BasicDataModel>

    fun getCount(): Flow<MyAccountHomeModel>

    fun detailItem(): Flow<AggregationFaqModel>

    fun getRequests(): Flow<CardDetailsModel>

    /**
     * The emitted model may be null.
     */
    fun setDocumentId(params: RegisterPasswordUseCase.Params): Flow<CardRegisterPasswordModel?>

    /**
     * May emit null as well as a list, so callers handle both cases.
     */
    fun notificationList(requestId: String): Flow<List<ExtractProductDetailModel>?>

    fun timestampValue(): Flow<HomeCardDataModel>

    /**
     * Only setDocumentId and notificationList take arguments.
     */
    fun intervalValue(): Flow<GetSearchModel>
}
