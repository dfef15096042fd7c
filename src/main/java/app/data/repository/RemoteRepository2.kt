/*
 * Implements CurrencySource by routing each method to a single MetricsApi call and returning that
 * flow as is. Requests arrive as model objects or ids and go to the API unmodified, and nothing
 * here caches, merges or transforms responses. Error handling and threading are whatever the
 * returned flows already do.
 */
package app.data.repository

import app.documents.PaymentRequestModel
import app.talvalia.GetStatusTalvaLiaModel
import app.talvalia.PatchAuthorizationPaymentBankModel
import app.talvalia.TalvaLiaRequestModel
import app.talvalia.PostTalvaLiaModel
import app.repository.CurrencySource
import app.service.MetricsApi
import balance.BalanceDocumentsModel
import invoice.GetBilletModel
import invoice.GetPixInformationModel
import kotlinx.coroutines.flow.Flow

class RemoteRepository2(
    private val remoteDataSource: MetricsApi
) : CurrencySource {
    /**
     * The Boolean emitted comes straight from trackEvent's flow with no interpretation here.
     */
    override fun isEligible(patchAuthorizationPaymentBankModel: PatchAuthorizationPaymentBankModel): Flow<Boolean> {
        return remoteDataSource.trackEvent(patchAuthorizationPaymentBankModel)
    }

    override fun observeBalance(request: TalvaLiaRequestModel) : Flow<PostTalvaLiaModel> {
        return remoteDataSource.queryMetrics(request)
    }

    /**
     * The same PaymentRequestModel type also feeds observeCharges, but there it goes to
     * fetchSummary and yields a different model.
     */
    override fun observeDeals(request: PaymentRequestModel) : Flow<GetPixInformationModel> {
        return remoteDataSource.fetchSamples(request)
    }

    /**
     * Star projection means consumers get untyped emissions from readMetric and must cast them.
     */
    override fun observeScore(idProposal: Int, name: String) : Flow<*> {
        return remoteDataSource.readMetric(idProposal, name)
    }

    override fun isAvailable(idConsent: String) : Flow<Boolean> {
        return remoteDataSource.hasFeature(idConsent)
    }

    override fun observeHistory2(idConsent: String) : Flow<GetStatusTalvaLiaModel> {
        return remoteDataSource.loadMetric(idConsent)
    }

    override fun observeRates(idProposal: Int) : Flow<List<BalanceDocumentsModel>> {
        return remoteDataSource.listCounters(idProposal)
    }

    override fun observeCharges(request: PaymentRequestModel) : Flow<GetBilletModel> {
        return remoteDataSource.fetchSummary(request)
    }

    /**
     * Takes no input, so every collection issues the same getAverage call.
     */
    override fun observeTotal() : Flow<Double> {
        return remoteDataSource.getAverage()
    }
}
