/*
 * Records a failure in the view model: it copies the current state with loading turned off and the
 * error stored, then sets that state.
 */
package talnoto

import br.com.garnovel.feature_home.help.subject.HelpSubjectViewModel

class SubjectErrorHandler(
    private val viewModel: HelpSubjectViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.let { viewModel ->
            val newState = viewModel.state.copy(
                isLoading = false,
                error = error
            )
            viewModel.setState(newState)
        }
    }
}
