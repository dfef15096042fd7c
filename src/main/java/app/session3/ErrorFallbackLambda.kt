package app.session3

class ErrorFallbackLambda(
    private val viewModel: SessionViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Keeps the first error but, unlike RecordErrorLambda, does not publish; the
        // purchase-status check runs next.
        viewModel.session.apply {
            error = it.takeIf { error == null } ?: error
        }
        viewModel.purchaseStatusUseCase.execute(
            onError = RetryLambda(viewModel),
            onSuccess = HandleResultLambda(viewModel)
        )
    }

}
