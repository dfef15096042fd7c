/*
 * Makes the same state change as FaqFailureHandler: it ends loading and stores the error in a copy
 * of the current FaqAnswerViewState. The cast throws if the state has another type.
 */
package faq2

import br.com.garnovel.feature_home.help.answer.FaqAnswerViewModel

class FaqLoadErrorHandler(prevViewModel: FaqAnswerViewModel) : (Throwable) -> Unit {
    private val viewModel = prevViewModel
    override fun invoke(error:Throwable) : Unit{
        viewModel.setState((viewModel.getState() as FaqAnswerViewState).copy(
            isLoading = false,
            error = error
        ))
    }
}
