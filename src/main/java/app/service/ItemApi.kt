package app.service

import app.biometry.BiometryAuthUseCase
import card.registration.CardRegisterPasswordModel
import data.fetch.ReportUseCase
import duedate.ChangeDueDateModel
import duedate.NextDueDatesModel
import auth.login.LoginUseCase
import kotlinx.coroutines.flow.Flow
import limit.search.SearchTotalLimitModel
import reasons.model.ReasonsModel
import searchlimit.SearchLimitDataModel
import terms.TermsModel
import verification.VerifyCardPasswordModel

/**
 * Declares ten observe calls, each returning a Flow. Inputs range from none to a String tag,
 * Params from three use cases, a ChangeDueDateModel or an Int id. Outputs are models, lists, a
 * Boolean or a String.
 */
interface ItemApi {
    fun observeTags(tag: String): Flow<List<TermsModel>>
    fun observeAccounts(): Flow<SearchLimitDataModel>
    fun observeStatus(): Flow<SearchTotalLimitModel>
    fun observeGroups(): Flow<List<ReasonsModel>>
    /**
     * Takes the Params nested in LoginUseCase and emits a VerifyCardPasswordModel.
     */
    fun observeRecords(params: LoginUseCase.Params): Flow<VerifyCardPasswordModel>
    fun observeFlag(): Flow<Boolean>
    /**
     * This ReportUseCase is imported from data.fetch, not from the report package that CatalogApi
     * uses, so the two Params types differ.
     */
    fun observeLabel(params: ReportUseCase.Params): Flow<String>
    fun observeItems(params: BiometryAuthUseCase.Params): Flow<CardRegisterPasswordModel>
    /**
     * Takes a whole ChangeDueDateModel as input and emits only a String.
     */
    fun observeText(param: ChangeDueDateModel): Flow<String>
    /**
     * Keyed by an Int; the only other plain key in this interface is the String tag of
     * observeTags.
     */
    fun observeEntry(idPlanDueDate: Int): Flow<NextDueDatesModel>
}
