/*
 * Sets booleanStates on the fragment's view model to loading, then runs profileUseCase with the
 * fragment's preSaleGuid. Failures go to SubmitPaymentErrorReporter and results go to
 * SubmitPaymentResultSetter.
 */
package app.viewmodel3

import br.com.garnovel.feature_my_account.premium_truck.SeltaDorPayWithCardFragment
import app.fragments.postLoading

class SubmitPaymentAction(private val fragment: SeltaDorPayWithCardFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            booleanStates.postLoading()
            profileUseCase.execute(
                params = fragment.preSaleGuid,
                onError = SubmitPaymentErrorReporter(this),
                onSuccess = SubmitPaymentResultSetter(this)
            )
        }
    }
}
