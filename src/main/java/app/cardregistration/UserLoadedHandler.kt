package app.cardregistration

import app.fragments.postSuccess
import app.onboarding.DeleteUserUseCase
import app.userdata.UserFlow
import app.userdata.UserModel
import guest.GuestTokenModel

/**
 * Handles the scenario of a successful user load and triggering of the deletion action.
 *
 * @property presenter the presenter to call the deletion action on.
 * @property login the user credentials after the login attempt.
 */
class UserLoadedHandler(
  private val presenter: AuthViewModel,
  private val login: GuestTokenModel,
  private val cardName: String?
) : Function1<UserModel, Unit> {
  /**
   * Mirrors the onResult of the INV branch in LoginResultHandler.
   */
  override fun invoke(user: UserModel) {
    // A failed delete still posts the login as success to the captcha state but leaves the profile
    // unchanged. The profile is reset only after a successful delete.
    presenter.deleteUserUseCase.execute(
      params = DeleteUserUseCase.Params(user),
      onError = { presenter.captchaState.postSuccess(login) },
      onSuccess = {
        presenter.updateProfile(
          name = cardName ?: "",
          keepConnected = false,
          flow = UserFlow.REGISTER_CARD,
          status = null)
        presenter.captchaState.postSuccess(login)
      })
  }
}
