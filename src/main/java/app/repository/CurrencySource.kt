/*
 * Declares payment and consent operations: authorization eligibility, TalvaLia requests and
 * status, pix and billet data from a PaymentRequestModel, documents per proposal, and a total.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import app.talvalia.PatchAuthorizationPaymentBankModel
import app.talvalia.PostTalvaLiaModel
import app.talvalia.TalvaLiaRequestModel
import app.talvalia.GetStatusTalvaLiaModel
import invoice.GetPixInformationModel
import app.documents.PaymentRequestModel
import invoice.GetBilletModel
import balance.BalanceDocumentsModel

interface CurrencySource {
    fun isEligible(patchAuthorizationPaymentBankModel: PatchAuthorizationPaymentBankModel): Flow<Boolean>

    fun observeBalance(request: TalvaLiaRequestModel) : Flow<PostTalvaLiaModel>

    /**
     * observeDeals and observeCharges take the same PaymentRequestModel but emit
     * GetPixInformationModel and GetBilletModel respectively.
     */
    fun observeDeals(request: PaymentRequestModel) : Flow<GetPixInformationModel>

    /**
     * Flow<*>, so callers must cast each element.
     */
    fun observeScore(idProposal: Int, name: String) : Flow<*>

    /**
     * isAvailable and observeHistory2 both use idConsent as their key.
     */
    fun isAvailable(idConsent: String) : Flow<Boolean>

    fun observeHistory2(idConsent: String) : Flow<GetStatusTalvaLiaModel>

    fun observeRates(idProposal: Int) : Flow<List<BalanceDocumentsModel>>

    fun observeCharges(request: PaymentRequestModel) : Flow<GetBilletModel>

    fun observeTotal() : Flow<Double>
}
