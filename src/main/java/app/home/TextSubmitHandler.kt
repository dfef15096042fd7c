/*
 * Saves a non-blank input as the token and posts it as a success on syncLiveData.
 */
package app.home

import app.fragments.postError
import app.fragments.postSuccess

class TextSubmitHandler(
    private val viewModel: MainViewModel
) : (String?) -> Unit {
    override fun invoke(loggingInput: String?) {
        when {
            // Null, empty or whitespace input such as " " saves nothing and posts an error
            // instead.
            loggingInput != null && !loggingInput.isBlank() -> {
                viewModel.userService.setToken(loggingInput)
                viewModel.syncLiveData.postSuccess(loggingInput)
            }
            else -> viewModel.syncLiveData.postError(loggingInput)
        }
    }
}
