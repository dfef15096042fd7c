package app.cardregister.informemail

import app.fragments.postException
import app.home.Resource
import androidx.compose.runtime.MutableState

/**
 * Failures are posted to errorState, not to the state of the call that failed.
 */
internal class ErrorStateReporter(
    private val viewModel: EmailInputViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        (viewModel.errorState.value as MutableState<Resource<String>>).postException(e)
    }
}
