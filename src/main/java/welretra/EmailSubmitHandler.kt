/*
 * Handles a submitted email. When the address passes the format check and an account is loaded,
 * the handler writes it into that user and runs the update use case. It then posts the model as a
 * success result and clears a stored timer flag, whether or not validation passed.
 */
package welretra

import app.app.format.InputFormat
import app.fragments.postException
import app.fragments.postSuccess
import app.onboarding.UpdateUserUseCase2
import app.payment.flow.RemoveFlagUseCase
import email.SendEmailModel

class EmailSubmitHandler(private val viewModel: EmailViewModel) : (SendEmailModel) -> Unit {
    override fun invoke(model: SendEmailModel) {
        val email = model.email
        if(InputFormat.EMAIL.validate(email)) {
            val user = viewModel.accountState.value.data
            if(user != null) {
                // This changes the user object held in accountState in place.
                user.userData.basicData.email = email
                viewModel.emailUseCase.execute(
                    UpdateUserUseCase2.Params(user)
                )
            }
        }
        viewModel.emailResults.postSuccess(model)
        viewModel.timerStore.execute(
            RemoveFlagUseCase.Params("br.com.garnovel.CurrentEmailTimerTime"),
            { viewModel.timerState.postException(it) },
            { viewModel.timerState.postSuccess(Unit) },
        )
    }
}
