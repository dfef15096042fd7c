package app.cardregistration

import app.fragments.postException
import app.fragments.postSuccess
import app.userdata.UserModel
import domain.codes.CodeType

/**
 * Handles the scenario of a successful user loading and the pushing of the user to the login state.
 *
 * @property presenter the presenter to inject the loading of the user login.
 */
class LogUdResultItHandler(
  private val presenter: AuthViewModel
) : Function1<UserModel, Unit> {
  override fun invoke(it: UserModel) {
    // Only CodeType.UD counts as success. Every other code type posts an empty Throwable to the
    // login state.
    when(it.userData.userSituation == CodeType.UD) {
      true -> presenter.loginState.postSuccess(it)
      else -> presenter.loginState.postException(Throwable())
    }
  }
}
