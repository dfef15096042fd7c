package app.cardregistration

import app.fragments.postException

/**
 * Handles the scenario of an exception during the login stage.
 *
 * @property presenter the presenter to trigger lifecycle of login error.
 */
class LogErrorHandler(
  private val presenter: AuthViewModel
) : Function1<Throwable, Unit> {
  /**
   * Errors go to the login state, not to the captcha state used by LogErrorCurrentHandler.
   */
  override fun invoke(error: Throwable) {
    presenter.loginState.postException(error)
  }
}
