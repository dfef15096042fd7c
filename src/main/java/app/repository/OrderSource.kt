package app.repository

import kotlinx.coroutines.flow.Flow

import card.registration.CardRegisterPasswordModel
import app.biometry.BiometryAuthUseCase
import report.ReportUseCase
import duedate.ChangeDueDateModel
import duedate.NextDueDatesModel
import searchlimit.SearchLimitDataModel
import terms.TermsModel
import reasons.model.ReasonsModel
import limit.search.SearchTotalLimitModel
import auth.login.LoginUseCase
import verification.VerifyCardPasswordModel

interface OrderSource {
    /**
     * The emitted model may be null.
     */
    fun getMyApps(params: BiometryAuthUseCase.Params): Flow<CardRegisterPasswordModel?>

    /**
     * May emit null instead of a String.
     */
    fun getTermsAndPrivacy(termsAndPrivacyParams: ReportUseCase.ReportParams): Flow<String?>

    fun setMobileAppReviewTo30Days(): Flow<Boolean>

    fun getScreenAfterLogin(reviewModel: ChangeDueDateModel): Flow<String>

    fun getOrders(): Flow<SearchLimitDataModel>

    /**
     * careId is a String and the result is a non-null list.
     */
    fun getOrderStatus(careId: String): Flow<List<TermsModel>>

    fun getOrdersReason(): Flow<List<ReasonsModel>>

    fun getConsent(): Flow<SearchTotalLimitModel>

    /**
     * Consent is set from login params and emits a verification model.
     */
    fun setConsent(consent: LoginUseCase.LoginParams): Flow<VerifyCardPasswordModel>

    /**
     * count is the only numeric argument in this interface.
     */
    fun usageScheduledDueDates(count: Int): Flow<NextDueDatesModel>
}
