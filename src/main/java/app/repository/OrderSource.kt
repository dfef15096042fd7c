/*
 * Declares order and card streams: readiness, limits, reasons, next due dates for a purchase, card
 * password checks, codes and messages, and terms by type. Each call returns a Flow, and most are
 * keyed by a use-case Params object or a model.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import card.registration.CardRegisterPasswordModel
import app.biometry.BiometryAuthUseCase
import duedate.ChangeDueDateModel
import duedate.NextDueDatesModel
import searchlimit.SearchLimitDataModel
import terms.TermsModel
import reasons.model.ReasonsModel
import limit.search.SearchTotalLimitModel
import auth.login.LoginUseCase
import verification.VerifyCardPasswordModel
import data.fetch.ReportUseCase

interface OrderSource {
    fun observeReady(): Flow<Boolean>

    fun observeUserOrders(): Flow<SearchLimitDataModel>

    fun observeLocations(): Flow<List<ReasonsModel>>

    fun observeCategory(purchaseId: Int): Flow<NextDueDatesModel>

    /**
     * Takes LoginUseCase.Params and emits a VerifyCardPasswordModel.
     */
    fun observeStops(params: LoginUseCase.Params): Flow<VerifyCardPasswordModel>

    /**
     * Both getCode and getMessage emit a String; this one derives it from ReportUseCase.Params and
     * getMessage from a ChangeDueDateModel.
     */
    fun getCode(params: ReportUseCase.Params): Flow<String>

    fun getMessage(model: ChangeDueDateModel): Flow<String>

    fun observePaymentMethods(params: BiometryAuthUseCase.Params): Flow<CardRegisterPasswordModel>

    /**
     * type is a String key, and the flow emits a whole list of TermsModel.
     */
    fun observeHistory(type: String): Flow<List<TermsModel>>

    fun observeSettings2(): Flow<SearchTotalLimitModel>
}
