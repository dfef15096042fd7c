package app.passwordcard

import app.onboarding.UpdateUserUseCase
import app.userdata.UserModel
import br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel

class SubmitPasswordCardAction(private val viewModel: PasswordCardViewModel) :
    (UserModel) -> Unit {

    /**
     * The caller's user object is changed in place before the update request is sent.
     */
    override fun invoke(user: UserModel) {
        // The current pin replaces the card password, even when the pin is empty.
        user.userData.cardPassword = viewModel.state.pinText
        // On failure, loading ends and the error is recorded. On success, the request finishes.
        viewModel.dependency.execute(
            UpdateUserUseCase.Params(user),
            OnErrorStateUpdate(viewModel),
            OnRequestSuccessHandler(viewModel),
        )
    }
}
