/*
 * Stores a loaded FAQ list in the view model by copying the current state with loading cleared and
 * listFaqModel replaced, then setting it.
 */
package talnoto

import br.com.garnovel.feature_home.help.subject.HelpSubjectViewModel
import faq3.FaqModel

class SubjectListHandler(
    private val viewModel: HelpSubjectViewModel
) : (List<FaqModel>) -> Unit {


    override fun invoke(list: List<FaqModel>) {
        viewModel.let { viewModel ->
            val newState = viewModel.state.copy(
                isLoading = false,
                listFaqModel = list
            )
            viewModel.setState(newState)
        }
    }
}
