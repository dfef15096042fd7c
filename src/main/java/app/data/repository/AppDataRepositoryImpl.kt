/*
 * Adapts ItemApi to the OrderSource interface. Every override passes its argument, if it has one,
 * to one ItemApi method and returns that method's Flow unchanged. Nothing is cached, mapped or
 * shared. Nothing is collected here, so work starts only when a caller collects the returned Flow,
 * and errors from the data source reach that collector as they are.
 */
package app.data.repository

import app.biometry.BiometryAuthUseCase
import app.repository.OrderSource
import app.service.ItemApi
import auth.login.LoginUseCase
import card.registration.CardRegisterPasswordModel
import data.fetch.ReportUseCase
import duedate.ChangeDueDateModel
import kotlinx.coroutines.flow.Flow
import limit.search.SearchTotalLimitModel
import reasons.model.ReasonsModel
import searchlimit.SearchLimitDataModel
import terms.TermsModel
import verification.VerifyCardPasswordModel

class AppDataRepositoryImpl(
    private val dataSource: ItemApi
) : OrderSource {

    override fun observeReady(): Flow<Boolean> {
        return dataSource.observeFlag()
    }

    override fun observeUserOrders(): Flow<SearchLimitDataModel> {
        return dataSource.observeAccounts()
    }

    override fun observeLocations(): Flow<List<ReasonsModel>> {
        return dataSource.observeGroups()
    }

    /**
     * The return type is inferred from observeEntry, and getMessage's is inferred from observeText
     * the same way. Changing either ItemApi signature silently changes the type of the matching
     * override.
     */
    override fun observeCategory(purchaseId: Int) = dataSource.observeEntry(purchaseId)

    override fun observeStops(params: LoginUseCase.Params): Flow<VerifyCardPasswordModel> {
        return dataSource.observeRecords(params)
    }

    override fun getCode(params: ReportUseCase.Params): Flow<String> {
        return dataSource.observeLabel(params)
    }

    override fun getMessage(model: ChangeDueDateModel) = dataSource.observeText(
        model
    )

    override fun observePaymentMethods(
        params: BiometryAuthUseCase.Params
    ): Flow<CardRegisterPasswordModel> {
        return dataSource.observeItems(params)
    }

    override fun observeHistory(type: String): Flow<List<TermsModel>> {
        return dataSource.observeTags(type)
    }

    override fun observeSettings2(): Flow<SearchTotalLimitModel> {
        return dataSource.observeStatus()
    }
}
