/*
 * Copies the current FaqAnswerViewState with isLoading false and isUserRatingSaved set to the
 * received flag; all other fields stay unchanged.
 */
package faq2

import br.com.garnovel.feature_home.help.answer.FaqAnswerViewModel

class FaqLoadingHandler( val viewModel: FaqAnswerViewModel) : (Boolean) -> Unit{
    override fun invoke(saved: Boolean): Unit{
        viewModel.setState(
            (viewModel.getState() as FaqAnswerViewState).copy(
                isLoading = false,
                isUserRatingSaved = saved
            )
        )
    }
}
