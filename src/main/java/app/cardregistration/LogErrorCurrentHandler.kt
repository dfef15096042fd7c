/*
 * Posts any error it receives as an exception to the captcha state.
 */
package app.cardregistration

import app.fragments.postException

class LogErrorCurrentHandler(
  private val presenter: AuthViewModel
) : Function1<Throwable, Unit> {
  override fun invoke(it: Throwable) = presenter.captchaState.postException(it)
}
