package app.cardregistration

import app.fragments.postException
import app.fragments.postSuccess
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import domain.codes.CodeType

/**
 * On error, loads the user for the account flow and posts it to the login state
 * when its code type is UD.
 */
class FetchAccountOnErrorHandler(
  private val presenter: AuthViewModel
) : Function1<Throwable, Unit> {
  /**
   * The incoming error is dropped. A new ACCOUNT-flow lookup decides what the login state
   * receives.
   */
  override fun invoke(it: Throwable) {
    presenter.getRegisterFlowUseCase.execute(
      params = GetRegisterFlowUseCase.Params(
        flow = UserFlow.ACCOUNT,
        shouldGetLoggedUser = false),
      onError = { presenter.loginState.postException(it) },
      onSuccess = { value ->
        when(value.userData.userSituation == CodeType.UD) {
          // Any code type other than UD posts a bare Throwable, so observers see a failure with no
          // cause attached.
          true -> presenter.loginState.postSuccess(value)
          else -> presenter.loginState.postException(Throwable())
        }
      }
    )
  }
}
