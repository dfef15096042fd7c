/*
 * Runs the view model's fetch use case with the stored user name whenever it is invoked with a
 * non-null, non-blank string.
 */
package renravo.biometric

import app.auth2.FetchUserUseCase

internal class NotBlankCallback
    (private val viewModel: RegisterViewModel, private val userName: String) :
    Function1<String?, Unit> {
    override fun invoke(`object`: String?) {
        if (`object` != null && !`object`.isBlank()) {
            viewModel.accountRepository.execute(FetchUserUseCase.Params(userName))
        }
    }
}
