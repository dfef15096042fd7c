/*
 * Declares nine metric calls, each returning a Flow. Inputs are request models, a token String, a
 * feature name or an Int providerId. readMetric returns Flow<*>, so its elements must be cast.
 */
package app.service

import app.documents.PaymentRequestModel
import balance.BalanceDocumentsModel
import invoice.GetBilletModel
import invoice.GetPixInformationModel
import kotlinx.coroutines.flow.Flow
import app.talvalia.GetStatusTalvaLiaModel
import app.talvalia.PatchAuthorizationPaymentBankModel
import app.talvalia.TalvaLiaRequestModel
import app.talvalia.PostTalvaLiaModel

interface MetricsApi {
    fun getAverage(): Flow<Double>
    fun hasFeature(featureName: String): Flow<Boolean>
    /**
     * fetchSummary and fetchSamples take the same PaymentRequestModel but emit different models,
     * GetBilletModel and GetPixInformationModel.
     */
    fun fetchSummary(params: PaymentRequestModel): Flow<GetBilletModel>
    fun queryMetrics(params: TalvaLiaRequestModel): Flow<PostTalvaLiaModel>
    fun loadMetric(tokenId: String): Flow<GetStatusTalvaLiaModel>
    fun listCounters(providerId: Int): Flow<List<BalanceDocumentsModel>>
    /**
     * Star-projected: the caller gets Any? elements and must cast them.
     */
    fun readMetric(providerId: Int, dueDate: String): Flow<*>
    /**
     * Takes a PatchAuthorizationPaymentBankModel and emits only a Boolean.
     */
    fun trackEvent(params: PatchAuthorizationPaymentBankModel): Flow<Boolean>
    fun fetchSamples(params: PaymentRequestModel): Flow<GetPixInformationModel>
}
