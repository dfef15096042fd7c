/*
 * Declares nine loaders, each returning a Flow of one model. Only loadOrders and loadItems take
 * input; the other seven take no arguments.
 */
package app.service

import app.cardmodel.CardDetailsModel
import app.home.model.HomeCardDataModel
import app.myaccount.MyAccountHomeModel
import basic.data.BasicDataModel
import card.registration.CardRegisterPasswordModel
import faq.AggregationFaqModel
import income.IncomeDataModel
import invoice.ExtractProductDetailModel
import kotlinx.coroutines.flow.Flow
import password.RegisterPasswordUseCase
import search2.GetSearchModel

interface DataApi {
    fun loadCatalog(): Flow<IncomeDataModel>

    fun loadRegions(): Flow<BasicDataModel>

    fun loadSchedules(): Flow<MyAccountHomeModel>

    fun loadCategories(): Flow<AggregationFaqModel>

    fun loadTariffs(): Flow<CardDetailsModel>

    /**
     * Takes the Params type nested in RegisterPasswordUseCase and emits a
     * CardRegisterPasswordModel.
     */
    fun loadOrders(params: RegisterPasswordUseCase.Params): Flow<CardRegisterPasswordModel>

    /**
     * Keyed by a plain String idOrder. It emits a list, unlike the other loaders, which emit one
     * model.
     */
    fun loadItems(idOrder: String): Flow<List<ExtractProductDetailModel>>

    fun loadStatus(): Flow<HomeCardDataModel>

    fun loadNotes(): Flow<GetSearchModel>
}
