/*
 * Keeps the session's first error and then requests the purchase status. Success goes to
 * HandleResultLambda, and failure retries through RetryLambda.
 */
package app.session3

import featuretoggle.FeatureToggleFlowUseCase

class ErrorFallbackLambda(
    private val viewModel: SessionViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.session.apply {
            // takeIf returns the new error only while none is stored; otherwise the existing one
            // stays.
            error = it.takeIf { error == null } ?: error
        }
        viewModel.purchaseStatusUseCase.execute(
            onError = RetryLambda(viewModel),
            // The use case emits FeatureToggleFlowUseCase.Params, though it is declared with Any.
            onSuccess = { result -> HandleResultLambda(viewModel)(result as FeatureToggleFlowUseCase.Params) }
        )
    }

}
