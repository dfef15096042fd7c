/*
 * Declares account and home data streams: seven take no input, one is keyed by
 * RegisterPasswordUseCase.Params and one by a date string.
 */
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
    fun observeSlots(): Flow<IncomeDataModel>

    fun observeSections(): Flow<BasicDataModel>

    fun observeBadges(): Flow<MyAccountHomeModel>

    fun observeCoupons(): Flow<AggregationFaqModel>

    fun observeOffers(): Flow<CardDetailsModel>

    /**
     * Shares its CardRegisterPasswordModel result type with OrderSource.observePaymentMethods.
     */
    fun observeRecordsFor(params: RegisterPasswordUseCase.Params): Flow<CardRegisterPasswordModel>

    /**
     * Emits a whole list per date rather than one item at a time.
     */
    fun observeRecordList(date: String): Flow<List<ExtractProductDetailModel>>

    fun observeLinks(): Flow<HomeCardDataModel>

    fun observeNotes(): Flow<GetSearchModel>
}
