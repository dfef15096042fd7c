/*
 * Records a failure by copying the current FaqAnswerViewState with isLoading false and the error
 * stored; all other fields stay unchanged.
 */
package faq2

import br.com.garnovel.feature_home.help.answer.FaqAnswerViewModel

class FaqFailureHandler( private val viewModel: FaqAnswerViewModel) : (Throwable) -> Unit{
    override fun invoke(error:Throwable) : Unit{
        viewModel.setState((viewModel.getState()  as FaqAnswerViewState).copy(
            isLoading = false,
            error = error
        ))
    }
}
