/*
 * Invoked as a no-argument function, this loader puts the status screen's view model into its
 * loading state and then asks it to revoke a consent. Any failure goes to an error logger and any
 * success result to a boolean logger, both built around the same view model.
 */
package br.com.garnovel.feature_card.payment.pay_with_bank.status_bank

import app.bankid.BooleanResultLogger
import app.bankid.ErrorLogger
import app.fragments.postLoading
import br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary.PayWithBankSummaryFragment
import consent.RevokeConsent

// Marca o estado como carregando e revoga o consentimento atual
class PayWithBankStatusLoader(private val fragment: PayWithBankStatusFragment) : Function0<Unit> {
    override operator fun invoke() {
        val viewModel = fragment.statusViewModel2
        // The consent id comes from a member of the summary fragment's class, not from this
        // fragment or its view model.
        val idConsent = PayWithBankSummaryFragment.placeholderText
        // Loading is posted before the revoke call starts, so the screen shows the loading state
        // while the request runs.
        postLoading(viewModel.loadingLiveData)
        viewModel.revokeConsent.execute(
            RevokeConsent.Params(idConsent),
            onError = ErrorLogger(viewModel),
            onSuccess = BooleanResultLogger(viewModel)
        )
    }
}
