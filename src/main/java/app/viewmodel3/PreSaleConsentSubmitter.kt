/*
 * Submits the consent request by marking detailState as loading and then running sourceProvider
 * with the title number and two callbacks built from the view model.
 */
package app.viewmodel3

import app.fragments.postLoading
import br.com.garnovel.feature_my_account.premium_truck.SeltaDorContractingConsentFragment

class PreSaleConsentSubmitter(private val fragment: SeltaDorContractingConsentFragment) :
    Function0<Unit> {

    override fun invoke() {
        val viewModel = fragment.consentViewModel
        // A missing title number is sent as an empty string, so the request still runs.
        val number = fragment.consentViewModel.titleState.value.data ?: ""
        // Loading is posted before execute, so it cannot overwrite a result that a callback posts.
        viewModel.detailState.postLoading()
        viewModel.sourceProvider.execute(
            number,
            ErrorStateSetter(viewModel),
            OutcomeStateSetter(viewModel)
        )
    }
}
