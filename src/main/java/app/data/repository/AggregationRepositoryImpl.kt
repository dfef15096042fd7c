/*
 * Implements RecordSource as a pass-through to DataApi: each method returns the DataApi Flow
 * directly, without mapping, caching or error handling. The pairing is fixed per method and does
 * not follow the names, for example observeSlots reads loadCatalog and observeBadges reads
 * loadSchedules. The only state held is the DataApi reference, so repeated or concurrent
 * collection behaves exactly as DataApi's Flows do.
 */
package app.data.repository

import app.cardmodel.CardDetailsModel
import app.home.model.HomeCardDataModel
import app.myaccount.MyAccountHomeModel
import app.repository.RecordSource
import app.service.DataApi
import basic.data.BasicDataModel
import card.registration.CardRegisterPasswordModel
import faq.AggregationFaqModel
import income.IncomeDataModel
import invoice.ExtractProductDetailModel
import kotlinx.coroutines.flow.Flow
import password.RegisterPasswordUseCase
import search2.GetSearchModel

/**
 * AggregationRepositoryImpl.
 *  RecordSource implementation that communicates with the service (dataSource).
 */
class AggregationRepositoryImpl(
    private val aggregationRemoteDataSource: DataApi
) : RecordSource {

    /**
     * The model type comes from loadCatalog; the method name does not describe the data.
     */
    override fun observeSlots(): Flow<IncomeDataModel> =
        aggregationRemoteDataSource.loadCatalog()

    override fun observeSections(): Flow<BasicDataModel> =
        aggregationRemoteDataSource.loadRegions()

    override fun observeBadges(): Flow<MyAccountHomeModel> =
        aggregationRemoteDataSource.loadSchedules()

    override fun observeCoupons(): Flow<AggregationFaqModel> =
        aggregationRemoteDataSource.loadCategories()

    override fun observeOffers(): Flow<CardDetailsModel> =
        aggregationRemoteDataSource.loadTariffs()

    /**
     * Params are forwarded unchanged, so any checks on them happen in loadOrders.
     */
    override fun observeRecordsFor(
        params: RegisterPasswordUseCase.Params
    ): Flow<CardRegisterPasswordModel> =
        aggregationRemoteDataSource.loadOrders(params)

    /**
     * The date string is not parsed or checked here; loadItems defines the accepted format.
     */
    override fun observeRecordList(date: String): Flow<List<ExtractProductDetailModel>> =
        aggregationRemoteDataSource.loadItems(date)

    override fun observeLinks(): Flow<HomeCardDataModel> =
        aggregationRemoteDataSource.loadStatus()

    /**
     * Same name on both sides here, unlike the other pairings.
     */
    override fun observeNotes(): Flow<GetSearchModel> =
        aggregationRemoteDataSource.loadNotes()
}
