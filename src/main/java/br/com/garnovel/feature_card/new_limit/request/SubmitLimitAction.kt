/*
 * Reason-submission callback: it shows the loading card and then runs the report use case with the
 * current limit and the given reason id. If the limit state holds no data, 0.0 is sent as the
 * limit. Results go to text handlers bound to the same view model.
 */
package br.com.garnovel.feature_card.new_limit.request

import limit.request.viewmodel.TextErrorHandler
import limit.request.viewmodel.TextResultHandler
import data.fetch.ReportUseCase

class SubmitLimitAction(val fragment: RequestNewLimitFragment) : (Int) -> Unit {
    override fun invoke(reasonId: Int) {
        with(fragment) {
            showLoadingCard()
            // Sends the chosen reason together with the currently selected limit
            viewModel.reportUseCase.execute(
                ReportUseCase.Params(
                    viewModel.limitState.value.data ?: 0.0,
                    reasonId
                ),
                onSuccess = TextResultHandler(viewModel),
                onError = TextErrorHandler(viewModel)
            )
        }
    }
}
